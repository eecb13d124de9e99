/*
 * Full-screen preview of one recycled photo, chosen by the uuid in the launching intent. onCreate
 * resolves the file through RecycleBinManager, shows its size, and loads the image into a zoomable
 * PhotoView. Taps on the photo and on the back icon go to listeners built with this activity.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.github.chrisbanes.photoview.PhotoView;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import java.io.File;

import interaction.BackClickListener;
import recyclebin.PhotoClickListener;

import manager.RecycleBinManager;

public class RecycledFilePreviewActivity extends BaseActivity {
    public String photoUuid;

    public ViewGroup titleBar;
    public boolean isTitleBarHidden = false;
    public boolean isPhotoShown = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Hides the status bar for the whole preview.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_recycled_photo_preview);

        // Null when the intent lacks the extra; the value is passed on unchecked.
        photoUuid = getIntent().getStringExtra("recycled_photo_uuid");

        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        TextView sizeTextView = findViewById(R.id.tv_size);
        File photoFile = RecycleBinManager.getRecycledFile(this, photoUuid);
        // If the resolved file does not exist, length returns 0 and that zero size is what gets
        // shown.
        sizeTextView.setText(FileSizeFormatter.format(1, photoFile.length()));

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new PhotoClickListener(this));
        ImageLoader.with(this).load(photoFile).into(photoView);
    }
}
