package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.List;

import utils.DensityUtils;

/**
 * Drop-down list of filter choices: items are (key, label) pairs, the row at selectedIndex is
 * highlighted, and a tapped row goes to onItemSelected before the popup closes. The title row
 * stays hidden unless the caller fills and shows it.
 */
public final class FilterPopupWindow extends PopupWindow {
    public final List<Pair<Integer, String>> items = new ArrayList<>();
    public int selectedIndex = 0;
    public Consumer onItemSelected;
    public final View titleLayout;
    public final TextView titleText;
    public final RecyclerView listView;

    public FilterPopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpToPx(context, 16);
        titleText = new TextView(context);
        titleText.setPadding(padding, padding, padding, 0);
        titleText.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        titleLayout = titleText;
        titleLayout.setVisibility(View.GONE);
        content.addView(titleText);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new ItemAdapter());
        content.addView(listView);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = DensityUtils.dpToPx(parent.getContext(), 16);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(items.get(position).second);
            textView.setTextColor(position == selectedIndex
                    ? ContextCompat.getColor(textView.getContext(), R.color.colorPrimary) : Color.DKGRAY);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getAdapterPosition();
                    if (index < 0) {
                        return;
                    }
                    selectedIndex = index;
                    if (onItemSelected != null) {
                        onItemSelected.accept(items.get(index));
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
