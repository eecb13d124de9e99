package ora.lib.clipboardmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CallbackAdapter;
import app.ads.DispatchListener;
import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ej.ClipboardPresenter;
import ej.ClipboardView;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

/**
 * Clipboard manager: the current clip (a tap edits it) above the history of copied texts; the
 * title bar opens the settings and clears the history.
 */
@PresenterBinding(ClipboardManagerPresenter.class)
public class ClipboardManagerActivity extends BaseActivity<ClipboardPresenter> implements ClipboardView {
    public TextView clipContentView;
    public final HistoryAdapter adapter = new HistoryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_manager);
        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_recycle_bin), new TitleBar.TextRes(R.string.delete), new DispatchListener(this, 17)));
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_setting), new TitleBar.TextRes(R.string.settings), new CallbackAdapter(this, 17)));
        titleBar.items = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_clipboard_manager);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        clipContentView = findViewById(R.id.tv_clip_content);
        clipContentView.setOnClickListener(new ViewClickListener(this, 10));
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_clip_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.rl_empty_view));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showClipContents(String primaryClip, List<ClipContent> history) {
        clipContentView.setText(primaryClip == null ? getString(R.string.text_no_clipboard_content) : primaryClip);
        adapter.contents = history;
        adapter.notifyDataSetChanged();
    }

    public static final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ClipViewHolder> {
        public List<ClipContent> contents = new ArrayList<>();

        @Override
        public int getItemCount() {
            return contents.size();
        }

        @NonNull
        @Override
        public ClipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_clip_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ClipViewHolder holder, int position) {
            ClipContent content = contents.get(position);
            holder.textView.setText(content.text);
            holder.timeView.setText(DateUtils.getRelativeTimeSpanString(content.timestamp));
        }

        public static final class ClipViewHolder extends RecyclerView.ViewHolder {
            public final TextView textView;
            public final TextView timeView;

            public ClipViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_content);
                timeView = itemView.findViewById(R.id.tv_time);
            }
        }
    }

    /**
     * Edits the text on the clipboard (argument "current_clip_content", null for none); an empty
     * text clears the clipboard.
     */
    public static class EditCurrentClipContentDialogFragment extends ThinkDialogFragment<ClipboardManagerActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            EditText input = new EditText(getContext());
            input.setText(requireArguments().getString("current_clip_content"));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_clipboard_content_edit);
            builder.customView = input;
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.save, (dialog, which) -> {
                ClipboardManagerActivity activity = (ClipboardManagerActivity) getActivity();
                if (activity != null) {
                    activity.getPresenter().setPrimaryClip(input.getText().toString());
                }
            });
            return builder.create();
        }
    }

    public static class ConfirmDeleteClipboardHistoryDialogFragment extends ThinkDialogFragment<ClipboardManagerActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_clear_clipboard_history);
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                ClipboardManagerActivity activity = (ClipboardManagerActivity) getActivity();
                if (activity != null) {
                    activity.getPresenter().clearAll();
                }
            });
            return builder.create();
        }
    }
}
