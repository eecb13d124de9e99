package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

/**
 * Base of the app's dialog fragments, shown by a host activity of type HOST. Subclasses build
 * their dialog with Builder in onCreateDialog.
 */
public class ThinkDialogFragment<HOST extends FragmentActivity> extends DialogFragment implements DismissableDialog {

    /** Shows the dialog under tag, or once the host resumes if its state is already saved. */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).showDialogFragment(this, tag);
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            show(fragmentManager, tag);
        } else {
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        source.getLifecycle().removeObserver(this);
                        show(fragmentManager, tag);
                    }
                }
            });
        }
    }

    /** Closes the dialog, also after the host's state is saved. */
    @Override
    public void dismissSafely(FragmentActivity activity) {
        if (!isAdded()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /** Closes the activity that hosts this dialog, for dialogs that are a screen of their own. */
    public void finishHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** One row of a list dialog. */
    public static class ListItem {
        public final CharSequence text;
        public boolean checked;

        public ListItem(CharSequence text) {
            this.text = text;
        }
    }

    public static class Builder {

        /** Binds app-specific content into the inflated title view. */
        public interface TitleViewDecorator {
            void decorateView(View titleView);
        }

        public final Context context;
        public CharSequence title;
        public int titleVisibility = View.VISIBLE;
        public Drawable titleIcon;
        public int titleViewLayoutId;
        public TitleViewDecorator titleViewDecorator;
        public CharSequence message;
        /** 2 centres the message; any other value keeps it at the start. */
        public int messageAlignment;
        public Drawable messageImage;
        public View customView;
        public List<ListItem> listItems;
        public DialogInterface.OnClickListener listItemClickListener;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public boolean positiveButtonColored;
        public int positiveButtonColor;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public boolean negativeButtonColored;
        public int negativeButtonColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            positiveButtonText = context.getString(resId);
            positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            negativeButtonText = context.getString(resId);
            negativeButtonListener = listener;
            return this;
        }

        public Builder setItems(String[] items, DialogInterface.OnClickListener listener) {
            listItems = new ArrayList<>(items.length);
            for (String item : items) {
                listItems.add(new ListItem(item));
            }
            listItemClickListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (titleVisibility == View.VISIBLE && title != null) {
                builder.setTitle(title);
                builder.setIcon(titleIcon);
            }
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            if (titleViewLayoutId != 0) {
                View titleView = LayoutInflater.from(context).inflate(titleViewLayoutId, content, false);
                if (titleViewDecorator != null) {
                    titleViewDecorator.decorateView(titleView);
                }
                content.addView(titleView);
            }
            if (messageImage != null) {
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(messageImage);
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(padding, padding, padding, 0);
                content.addView(imageView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(16);
                messageView.setPadding(padding, padding, padding, 0);
                messageView.setGravity(messageAlignment == 2 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
                content.addView(messageView);
            }
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                content.addView(customView);
            }
            if (content.getChildCount() > 0) {
                builder.setView(content);
            }
            if (listItems != null) {
                CharSequence[] texts = new CharSequence[listItems.size()];
                int checkedIndex = -1;
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = listItems.get(i).text;
                    if (listItems.get(i).checked) {
                        checkedIndex = i;
                    }
                }
                if (checkedIndex >= 0) {
                    builder.setSingleChoiceItems(texts, checkedIndex, listItemClickListener);
                } else {
                    builder.setItems(texts, listItemClickListener);
                }
            }
            if (positiveButtonText != null) {
                builder.setPositiveButton(positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            }
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(shownDialog -> {
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButtonColored && positive != null) {
                    positive.setTextColor(positiveButtonColor);
                }
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButtonColored && negative != null) {
                    negative.setTextColor(negativeButtonColor);
                }
            });
            return dialog;
        }
    }
}
