/*
 * Swaps a view found inside a layout tree for another view while keeping the old one's look and
 * place. Background, elevation, padding and minimum size are copied first. Text and flash-button
 * styling are copied too when both views support them. The replacement is then moved out of its
 * own parent into the old view's parent, at the same index, with the old layout params and id.
 */
package adapters.max;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.adtiny.core.AdsFlashButton;

public final class ViewReplacer {
    /**
     * Replace {@param origin} with {@param replace}.
     *
     * @param origin root view
     * @param replace view to replace
     * @param replacedViewId view id to be replaced in the tree whose root is {@param origin}
     */
    @SuppressLint("ResourceType")
    public static void replaceView(View origin, View replace, @IdRes int replacedViewId) {
        // Zero is treated as no id, and nothing changes. A lookup that finds no view also leaves
        // both trees untouched.
        if (replacedViewId == 0) {
            return;
        }

        View originChildView = origin.findViewById(replacedViewId);
        if (originChildView == null) {
            return;
        }

        replace.setBackground(originChildView.getBackground());
        replace.setElevation(originChildView.getElevation());
        replace.setPadding(originChildView.getPaddingLeft(), originChildView.getPaddingTop(), originChildView.getPaddingRight(), originChildView.getPaddingBottom());
        replace.setMinimumHeight(originChildView.getMinimumHeight());
        replace.setMinimumWidth(originChildView.getMinimumWidth());
        if (originChildView instanceof TextView && replace instanceof TextView) {
            TextView orignChildViewTextView = (TextView) originChildView;
            TextView replaceTextView = (TextView) replace;
            // getTextSize returns pixels, so the size is set in pixels to avoid a second scaling.
            // For example, 42px stays 42px instead of becoming 42sp.
            replaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, orignChildViewTextView.getTextSize());
            replaceTextView.setTextColor(orignChildViewTextView.getTextColors());
            replaceTextView.setTypeface(orignChildViewTextView.getTypeface());
            replaceTextView.setGravity(orignChildViewTextView.getGravity());
            replaceTextView.setTextAlignment(orignChildViewTextView.getTextAlignment());
            replaceTextView.setEllipsize(orignChildViewTextView.getEllipsize());
            replaceTextView.setMinLines(orignChildViewTextView.getMinLines());
            replaceTextView.setMaxLines(orignChildViewTextView.getMaxLines());

            if (originChildView instanceof Button && replace instanceof Button) {
                Button originButton = (Button) originChildView;
                Button replaceButton = (Button) replace;
                // Flash settings are copied only onto an AdsFlashButton. A plain source button
                // turns the replacement's flash off.
                if (replaceButton instanceof AdsFlashButton) {
                    AdsFlashButton replaceFlashButton = (AdsFlashButton) replaceButton;
                    if (originButton instanceof AdsFlashButton) {
                        AdsFlashButton originFlashButton = (AdsFlashButton) originButton;
                        replaceFlashButton.setFlashEnabled(originFlashButton.flashHelper.flashEnabled);
                        replaceFlashButton.setFlashColor(originFlashButton.getFlashColor());
                    } else {
                        replaceFlashButton.setFlashEnabled(false);
                    }
                }
            }
        }

        ViewGroup.LayoutParams layoutParams = originChildView.getLayoutParams();
        ViewGroup parentView = (ViewGroup) originChildView.getParent();
        // The index is read before removal so the replacement lands at the same sibling position.
        int childIndexInParent = parentView.indexOfChild(originChildView);
        parentView.removeView(originChildView);

        ViewGroup replaceParentView = (ViewGroup) replace.getParent();
        // replace must already have a ViewGroup parent. A view can have only one parent, so
        // addView would throw IllegalStateException if replace were not detached first.
        replaceParentView.removeView(replace);
        parentView.addView(replace, childIndexInParent);
        // Set after adding, so the old view's params override any defaults addView applied.
        replace.setLayoutParams(layoutParams);
        // Taking the old id means later lookups by that id find the replacement.
        replace.setId(replacedViewId);
    }
}
