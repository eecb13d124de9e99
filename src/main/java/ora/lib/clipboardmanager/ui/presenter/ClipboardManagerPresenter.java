package ora.lib.clipboardmanager.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.clipboard.monitor.ClipboardMonitor;

import clipdao.ClipContentDao;

import clipevent.ClipContentChangedEvent;

import common.Logger;

import ej.ClipboardPresenter;
import ej.ClipboardView;

import java.util.List;

import mvp.BasePresenter;

import mvpview.BaseView;

import ora.lib.clipboardmanager.model.ClipContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the current clip and the clipboard history (marking it viewed), edits the current clip and
 * clears the history; reloads when the monitor stores a new clip.
 */
public class ClipboardManagerPresenter extends BasePresenter<ClipboardView> implements ClipboardPresenter {
    public static final Logger LOG = Logger.create(ClipboardManagerPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void bindView(BaseView baseView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadClipContents();
    }

    @Override
    public void unbindView() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClipContentChanged(ClipContentChangedEvent event) {
        loadClipContents();
    }

    @Override
    public final void loadClipContents() {
        ClipboardView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String primaryClip = null;
        if (manager != null && manager.getPrimaryClip() != null && manager.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
            primaryClip = text == null || text.length() == 0 ? null : text.toString();
        }
        final String clip = primaryClip;
        new Thread(() -> {
            ClipContentDao dao = new ClipContentDao(context);
            List<ClipContent> history = dao.getAll();
            dao.markAllViewed();
            handler.post(() -> {
                ClipboardView v = ClipboardManagerPresenter.this.view;
                if (v != null) {
                    v.showClipContents(clip, history);
                }
            });
        }).start();
    }

    @Override
    public final void setPrimaryClip(String text) {
        ClipboardView view = this.view;
        if (view == null) {
            return;
        }
        ClipboardMonitor monitor = ClipboardMonitor.getInstance(view.getContext());
        if (text == null || text.isEmpty()) {
            monitor.clearClipboard();
        } else {
            ClipboardManager manager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("edit_by_fc", text));
            }
        }
        loadClipContents();
    }

    @Override
    public final void clearAll() {
        ClipboardView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            new ClipContentDao(context).deleteAll();
            handler.post(this::loadClipContents);
        }).start();
    }
}
