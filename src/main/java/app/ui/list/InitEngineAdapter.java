/*
 * Shows engine initialization steps in a RecyclerView. Each row has an icon, a title, a status
 * text and a progress image. The image spins while the item is loading and turns into a completion
 * icon once it is done. Callers assign items directly, and the count is 0 while it is null. The
 * endless spin comes from SpinnerAnimatorListener, which restarts the rotation each time it ends.
 * Binding a finished item clears that listener before cancelling, which stops the loop.
 */
package app.ui.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import engine.InitEngineItem;

import java.util.List;

import iab.IabStateNames;

public final class InitEngineAdapter extends RecyclerView.Adapter {
  public final Activity activity;
  /**
   * Read on every bind and count, with no copy kept.
   */
  public List<InitEngineItem> items;

  public InitEngineAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
    InitEngineViewHolder initEngineViewHolder = (InitEngineViewHolder) holder;
    InitEngineItem item = this.items.get(pos);
    // Only the last row hides its trailing spacer. With 3 items that is position 2. INVISIBLE
    // keeps the spacer's room in the layout.
    if (pos == this.items.size() - 1) {
      initEngineViewHolder.itemSpace.setVisibility(View.INVISIBLE);
    } else {
      initEngineViewHolder.itemSpace.setVisibility(View.VISIBLE);
    }
    // Reset on every bind because holders are recycled; otherwise a row that was once last and
    // green would stay green.
    initEngineViewHolder.info.setTextColor(0xFF808080); // gray
    if (item.loading) {
      initEngineViewHolder.info.setText(this.activity.getString(R.string.loading));
      initEngineViewHolder.progress.setImageResource(clean.master.battery.antivirus.ora.R.drawable.ic_init_engine_item_processing);
      // The listener is attached before starting, so the end of this 360-degree turn triggers the
      // next one.
      initEngineViewHolder.progress.animate().setListener(new SpinnerAnimatorListener(initEngineViewHolder));
      initEngineViewHolder.progress.animate().rotationBy(360.0f).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
    } else {
      // The listener is cleared first because cancelling also reports an end, which would
      // otherwise start another spin.
      initEngineViewHolder.progress.animate().setListener(null);
      initEngineViewHolder.progress.animate().cancel();
      initEngineViewHolder.progress.setImageResource(clean.master.battery.antivirus.ora.R.drawable.ic_init_engine_item_complete);
      // Only a finished last row gets green text; the others keep the gray set above.
      if (pos == this.items.size() - 1) {
        initEngineViewHolder.info.setTextColor(0xFF36C27F); // green
      }
      initEngineViewHolder.info.setText(item.info);
    }
    initEngineViewHolder.title.setText(item.title);
    initEngineViewHolder.icon.setImageResource(item.iconResId);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new InitEngineViewHolder(IabStateNames.inflate(viewGroup, clean.master.battery.antivirus.ora.R.layout.list_item_init_engine_item, viewGroup, false));
  }

  /**
   * Looks up the row's views once per inflated layout, so binds don't search the view tree.
   */
  public static final class InitEngineViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final LinearLayout itemSpace;
    public final ImageView progress;
    public final TextView title;
    public final TextView info;

    public InitEngineViewHolder(@NonNull View itemView) {
      super(itemView);
      icon = (ImageView) itemView.findViewById(clean.master.battery.antivirus.ora.R.id.iv_icon);
      title = (TextView) itemView.findViewById(clean.master.battery.antivirus.ora.R.id.tv_init_engine_item_title);
      this.info = (TextView) itemView.findViewById(clean.master.battery.antivirus.ora.R.id.tv_init_engine_item_info);
      progress = (ImageView) itemView.findViewById(clean.master.battery.antivirus.ora.R.id.iv_init_engine_progress);
      itemSpace = (LinearLayout) itemView.findViewById(clean.master.battery.antivirus.ora.R.id.ll_init_engine_inter_item_space);
    }
  }
}
