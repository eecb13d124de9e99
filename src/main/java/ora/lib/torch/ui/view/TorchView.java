/*
 * Custom FrameLayout that inflates the torch layout into itself and exposes its light and button
 * images as public fields for TorchActivity to change. Button clicks go through a
 * ViewClickListener built with this view, and the listener field holds whatever setListener last
 * stored.
 */
package ora.lib.torch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

public class TorchView extends FrameLayout {
    public ImageView lightImageView;
    public ImageView buttonImageView;

    public TorchListener listener;

    public TorchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout as a child, so the returned view
        // is this FrameLayout and the lookups search its children.
        View view = inflater.inflate(R.layout.view_torch, this);
        lightImageView = view.findViewById(R.id.iv_torch_light);
        buttonImageView = view.findViewById(R.id.iv_torch_button);
        buttonImageView.setOnClickListener(new ViewClickListener(this, 27));
    }

    public void setListener(TorchListener listener) {
        this.listener = listener;
    }

    public interface TorchListener {}
}
