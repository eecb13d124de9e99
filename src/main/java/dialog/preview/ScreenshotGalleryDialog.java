/*
 * Full-screen pager over the host presenter's screenshots, one image per page, with a translucent
 * title bar, a select checkbox and a detail panel. All data access goes through
 * forEachScreenshotPresenter, which runs a consumer only when the host is a BaseActivity whose
 * presenter implements ScreenshotMainPresenterContract. onCreateDialog hands a new list to a
 * consumer, builds the views and adapter over it and opens on the image whose id matches
 * svf:current_item. onCreateView makes the window transparent and edge to edge. onStart sizes
 * content to the real display and runs two consumers, and page changes sync the checkbox.
 */
package dialog.preview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.l_2;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.actions.ClickDispatcher;
import app.ui.callbacks.ViewClickHandler;

import app.ui.listener.ActionClickListener;

import clean.master.battery.antivirus.ora.R;

import collection.CollectionUtils;

import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import listener.PairSelectionConsumer;
import listener.ScanTimeConsumer;

import adapters.max.UiActionListener;

import imageloader.ImageLoader;

import base.BaseActivity;

import ora.lib.calvovia.model.ScreenshotImage;

import contract.ScreenshotMainPresenterContract;

import iab.IabStateNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ScreenshotGalleryDialog extends ThinkDialogFragment<FragmentActivity> {

  public static final int DEFAULT_INDEX = 0;

  // Instance variables
  // ------------------
  public CheckBox selectCheckBox;
  /**
   * Root of the inflated layout. onStart resizes it, so onCreateDialog must have set it first.
   */
  public View contentView;
  public TitleBar titleBar;
  public View bottomBar;
  /**
   * DialogKeyListener reads this panel's visibility, so a back press first hides a visible panel
   * and only a later press reaches the dialog.
   */
  public View detailView;
  public ViewPager2 viewPager;
  /**
   * Keeps the checkbox in step with the selection state of the page now shown. It does nothing
   * unless the host is a PresenterActivity whose presenter is a ScreenshotMainPresenterContract.
   */
  public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public final void onPageSelected(int position) {
      super.onPageSelected(position);

      ScreenshotGalleryDialog dialog = ScreenshotGalleryDialog.this;
      FragmentActivity activity = dialog.getActivity();
      if (activity != null && activity instanceof BaseActivity) {
        BaseActivity hostActivity = (BaseActivity) activity;
        if (hostActivity.getPresenter() instanceof ScreenshotMainPresenterContract) {
          ScreenshotMainPresenterContract mainPresenter = (ScreenshotMainPresenterContract) hostActivity.getPresenter();
          List<?> screenshotImages = mainPresenter.getImages();
          // position indexes the presenter's getImages list, not the pager's own list, so both
          // must hold the same images in the same order. For example, page 2 checks the box only
          // if the third presenter image is selected.
          dialog.selectCheckBox.setChecked(mainPresenter.isSelected((ScreenshotImage) screenshotImages.get(position)));
          ScreenshotGalleryDialog owner = ScreenshotGalleryDialog.this;
          // Then runs the same selection consumer with code 2 that onStart runs.
          Consumer<ScreenshotMainPresenterContract> c = new PairSelectionConsumer(owner, 2);
          forEachScreenshotPresenter(c);
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // DialogFragment reads the style when it creates the dialog, so the untitled fullscreen style
    // is set here in onCreate, before onCreateDialog.
    setStyle(STYLE_NO_TITLE, R.style.FullscreenDialog);
  }

  @NonNull
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Filled only through the presenter. When the host has no ScreenshotMainPresenterContract the consumer never
    // runs, the list stays empty and the pager has no pages.
    List<ScreenshotImage> screenshotImages = new ArrayList<>();
    // The adapter, the checkbox listener and the title bar item below all capture this same list
    // object.
    Consumer<ScreenshotMainPresenterContract> c = new PairSelectionConsumer(screenshotImages, 1);
    forEachScreenshotPresenter(c);
    contentView = View.inflate(requireContext(),R.layout.fragment_screenshot_view,null);
    bottomBar = contentView.findViewById(R.id.v_bottom);
    detailView = contentView.findViewById(R.id.v_detail);
    titleBar = contentView.findViewById(R.id.title_bar);

    TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
    int infoColor = -1;

    TitleBar.ButtonItem titleBarIcon = new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_info),
        new TitleBar.TextRes(R.string.detail_info),
        new UiActionListener(7, this, screenshotImages));
    List<TitleBar.ButtonItem> titleBarIconList = Arrays.asList(titleBarIcon);
    titleBarConfigure.titleBar.items = titleBarIconList;
    // ARGB text: alpha 0x7F is 127 of 255, about half opacity, over black, so the bar darkens the
    // image behind it.
    int bgColor = Color.parseColor("#7F000000");
    TitleBar bar = titleBarConfigure.titleBar;
    bar.backgroundColor = bgColor;
    bar.titleColor = infoColor;
    bar.iconColor = infoColor;
    ClickDispatcher dispatcher = new ClickDispatcher(this, 19);
    titleBarConfigure.setBackClickListener(dispatcher);
    titleBarConfigure.apply();
    viewPager = (ViewPager2)contentView.findViewById(R.id.vp_screenshot_pages);
    viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override
      public int getItemCount() {
        // Read live from the captured list, so the pager has no pages while that list is empty.
        return screenshotImages.size();
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ScreenshotViewHolder instances.
        ScreenshotViewHolder screenshotHolder = (ScreenshotViewHolder) holder;
        ScreenshotImage image = screenshotImages.get(position);
        // Each bind starts a new load of this position's data into the holder's PhotoView, so a
        // recycled holder shows its new image.
        RequestBuilder builder = ImageLoader.with(
            screenshotHolder.itemView.getContext()).load(image.getData());
        PhotoView imageView = screenshotHolder.imageView;
        builder.into(imageView);
        imageView.setOnClickListener(new ViewClickHandler(screenshotHolder,21));

      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScreenshotViewHolder(parent);
      }
    });
    // Registered once the adapter is set; onDestroyView unregisters it so page changes stop
    // reaching this fragment after its view is gone.
    viewPager.registerOnPageChangeCallback(pageChangeCallback);
    selectCheckBox = (CheckBox)contentView.findViewById(R.id.cb_select);
    selectCheckBox.setOnClickListener(new ActionClickListener(3,this,screenshotImages));
    detailView.setOnClickListener(new ViewClickHandler(this,20));
    Bundle args = getArguments();
    if(args!=null){
      //获取当前展示图片
      ScreenshotImage currentItem = (ScreenshotImage)args.getSerializable("svf:current_item");
      // -1 marks no match, which leaves the pager on page 0. With list ids 10, 11, 12 and current
      // id 11, the loop stops at index 1; Objects.equals also treats two null ids as equal.
      int index = -1;
      if(CollectionUtils.isNotEmpty(screenshotImages)){
        for (int i = 0; i < screenshotImages.size(); i++) {
          if (Objects.equals(screenshotImages.get(i).getId(), currentItem.getId())) {
            index = i;
            break;
          }
        }
      }
      if(index>=0){
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(index,false);
      }
    }
    ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
    // 8 is the value of View.GONE, so the builder's own title is hidden and the layout's TitleBar
    // is the only title shown.
    builder.titleVisibility = 8;
    builder.customView = contentView;
    Dialog dialog = builder.create();
    dialog.setOnKeyListener(new DialogKeyListener(this));
    return dialog;
  }


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Dialog dialog = getDialog();

    Window window = dialog.getWindow();

    // A drawable of color 0 is fully transparent, and with zero decor padding the content can
    // reach every window edge.
    window.setBackgroundDrawable(new ColorDrawable(0));
    window.getDecorView().setPadding(0, 0, 0, 0);

    WindowManager.LayoutParams attr = window.getAttributes();
    attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
    attr.height = ViewGroup.LayoutParams.MATCH_PARENT;

    window.setAttributes(attr);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams lp = window.getAttributes();
      l_2.m(lp);
      window.setAttributes(lp);
    }

    // These layout flags let the content be laid out under the status bar and navigation bar
    // areas.
    getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    super.onStart();

    WindowManager windowManager = (WindowManager) this.requireContext().getSystemService(Context.WINDOW_SERVICE);

    Point point = new Point();
    // getRealSize includes the areas behind the system bars. On a 1080 by 2400 pixel display, the
    // content becomes 1080 wide and 2400 high rather than the smaller usable area.
    windowManager.getDefaultDisplay().getRealSize(point);

    // Requires contentView to carry layout params by the time onStart runs.
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    layoutParams.height = point.y;
    layoutParams.width = point.x;

    contentView.setLayoutParams(layoutParams);

    // Each start runs the selection consumer with code 2 and then ScanTimeConsumer with code 1;
    // each runs only when a matching presenter is found.
    Consumer<ScreenshotMainPresenterContract> c = new PairSelectionConsumer(this, 2);
    forEachScreenshotPresenter(c);

    c = new ScanTimeConsumer(this, 1);
    forEachScreenshotPresenter(c);

  }

  /**
   * Silently does nothing when the activity is detached or is not a PresenterActivity with a
   * ScreenshotMainPresenterContract.
   */
  public final void forEachScreenshotPresenter(Consumer<ScreenshotMainPresenterContract> consumer) {

    FragmentActivity activity = getActivity();
    if (activity != null && activity instanceof BaseActivity) {
      BaseActivity presenterActivity = (BaseActivity)activity;
      if (presenterActivity.getPresenter() instanceof ScreenshotMainPresenterContract) {
        ScreenshotMainPresenterContract mainPresenter = (ScreenshotMainPresenterContract) presenterActivity.getPresenter();
        consumer.accept(mainPresenter);
      }
    }
  }

  /**
   * Holder for one page: it inflates page_screenshot_image against the pager's parent and keeps
   * its PhotoView. As an inner class it also holds the enclosing dialog.
   */
  public final class ScreenshotViewHolder extends RecyclerView.ViewHolder {

    // Instance variables
    // ------------------
    public final PhotoView imageView;
    public final ScreenshotGalleryDialog dialog = ScreenshotGalleryDialog.this;

    public ScreenshotViewHolder(@NonNull ViewGroup parent) {
      super(IabStateNames.inflate(parent, R.layout.page_screenshot_image, parent, false));
      imageView = itemView.findViewById(R.id.pv_screenshot);
    }
  }
}
