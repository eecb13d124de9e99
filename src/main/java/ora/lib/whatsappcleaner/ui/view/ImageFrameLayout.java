/*
 * Inflates list_item_image into itself and keeps references to its image, play icon, mask and size
 * text so list code can set them directly.
 */
package ora.lib.whatsappcleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

public class ImageFrameLayout extends FrameLayout {

    public ImageView imageView;
    public ImageView playIcon;
    public View maskView;
    public TextView sizeText;
    public ImageFrameLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing this as the root attaches the inflated children to this layout and returns this
        // layout, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, this);
        imageView = view.findViewById(R.id.iv_image);
        playIcon = view.findViewById(R.id.iv_play);
        maskView = view.findViewById(R.id.fl_mask);
        sizeText = view.findViewById(R.id.tv_size);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
