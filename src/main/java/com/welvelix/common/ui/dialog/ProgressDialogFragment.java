package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.ui.actions.ClickDispatcher;
import progress.ProgressListener;

/**
 * A dialog showing the progress of some work: a message, a bar (a spinner while the total is
 * unknown) and a cancel button. The work's settings come in the "parameter" argument.
 */
public class ProgressDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static class Parameter implements Parcelable {
        public String message;
        public String tag;
        public long total;
        public long progress;
        public boolean indeterminate = true;
        public boolean cancelable = true;

        public Parameter() {
        }

        protected Parameter(Parcel in) {
            message = in.readString();
            tag = in.readString();
            total = in.readLong();
            progress = in.readLong();
            indeterminate = in.readInt() != 0;
            cancelable = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeString(tag);
            dest.writeLong(total);
            dest.writeLong(progress);
            dest.writeInt(indeterminate ? 1 : 0);
            dest.writeInt(cancelable ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    public Parameter params = new Parameter();
    public ProgressListener listener;
    /** Set when the work is done: the bar goes away and the button closes the dialog. */
    public boolean completed;
    private TextView messageView;
    private ProgressBar progressBar;
    private ProgressBar spinner;
    private TextView progressView;
    private Button button;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getParcelable("parameter") != null) {
            params = arguments.getParcelable("parameter");
        }
        setCancelable(params.cancelable);
        Context context = requireContext();
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding / 2);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        content.addView(messageView);
        spinner = new ProgressBar(context);
        content.addView(spinner);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        content.addView(progressBar);
        progressView = new TextView(context);
        content.addView(progressView);
        button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        content.addView(button);
        refreshViews();
        return new AlertDialog.Builder(context).setView(content).create();
    }

    /** Shows the current parameters and state. */
    public void refreshViews() {
        if (messageView == null) {
            return;
        }
        messageView.setText(params.message);
        boolean determinate = !params.indeterminate && params.total > 0;
        spinner.setVisibility(!completed && !determinate ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(!completed && determinate ? View.VISIBLE : View.GONE);
        progressView.setVisibility(!completed && determinate ? View.VISIBLE : View.GONE);
        if (determinate) {
            progressBar.setMax((int) params.total);
            progressBar.setProgress((int) params.progress);
            progressView.setText(params.progress + "/" + params.total);
        }
        if (completed) {
            button.setVisibility(View.VISIBLE);
            button.setText(android.R.string.ok);
            button.setOnClickListener(new ClickDispatcher(this, 0));
        } else {
            button.setVisibility(params.cancelable ? View.VISIBLE : View.GONE);
            button.setText(android.R.string.cancel);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancel(params.tag);
                }
                dismissSafely(getActivity());
            });
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (!completed && listener != null) {
            listener.onCancel(params.tag);
        }
    }
}
