/*
 * Full-screen viewer for one recycle-bin screenshot. onCreateDialog inflates the layout and reads
 * the RecycledItem in argument svf:current_item. It then loads that file from the recycle bin
 * directory into a zoomable PhotoView and shows the file's size. onCreateView makes the window
 * transparent and edge to edge, and onStart stretches the content to the real display size. The
 * back icon and the photo each get a click listener with their own code.
 */
package dialog.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.l_2;
import androidx.fragment.app.FragmentActivity;

import app.ui.listener.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import java.io.File;

import common.Logger;

import recyclemodel.RecycledItem;

import storage.StorageUtils;

public class ScreenshotPreviewDialog extends ThinkDialogFragment<FragmentActivity>{

    public static final int DEFAULT_STYLE = 0;
    /**
     * Root of the layout, kept so onStart can resize it once the dialog exists.
     */
    public View freeContentView;
    public View titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog so the dialog is built with the untitled fullscreen style.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Both require calls throw when the fragment is detached, so the dialog is built only
        // while attached.
        FragmentActivity activity = requireActivity();
        // 加载视图
        freeContentView = View.inflate(context,R.layout.fragment_recycle_bin_screenshot_view,null);

        titleView = freeContentView.findViewById(R.id.title_bar);
        PhotoView pvPhoto = freeContentView.findViewById(R.id.photo_view);
        View ivBack = freeContentView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new ViewClickListener(this,26));

        Bundle args = getArguments();
        if(args!=null){
            // 获得要查看的截图信息
            RecycledItem currentItem = (RecycledItem)args.getSerializable("svf:current_item");
            // 获取截图文件名
            String fileName = currentItem.fileName;
            Logger logger = StorageUtils.LOGGER;
            //加载图片
            File image = new File(StorageUtils.getRecycleBinDir(activity),fileName);
            ImageLoader.with(activity).load(image).into(pvPhoto);
            pvPhoto.setOnClickListener(new com.facebook.login.d_2(this,25));
            TextView tvSize = freeContentView.findViewById(R.id.tv_size);
            // File.length gives the byte size on disk and returns 0 when the file is absent, so a
            // missing file shows as a zero size.
            tvSize.setText(FileSizeFormatter.format(1, image.length()));
        }
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
        // 8 is the value of View.GONE, hiding the builder's title so the layout's own title bar is
        // the only one shown.
        builder.titleVisibility = 8;
        builder.customView = freeContentView;
        Dialog dialog = builder.create();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();

        // Transparent background and zero decor padding let the content reach every edge of the
        // window.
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

        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) this.requireContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize covers the whole physical display, including bar areas; a 1080 by 2340
        // screen yields content 1080 wide and 2340 high.
        windowManager.getDefaultDisplay().getRealSize(point);
        // Requires freeContentView to carry layout params by the time onStart runs.
        ViewGroup.LayoutParams layoutParams = freeContentView.getLayoutParams();
        layoutParams.height = point.y;
        layoutParams.width = point.x;
        freeContentView.setLayoutParams(layoutParams);
    }


}
