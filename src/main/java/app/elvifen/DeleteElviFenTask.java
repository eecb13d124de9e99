/*
 * Deletes a set of files in doInBackground and then tells the big-files view that deletion
 * finished. doInBackground walks the set, deletes each entry that is an existing regular file, and
 * logs the outcome. onPostExecute casts the callback to the presenter's delete listener to reach
 * the view, then calls showDeleteComplete whatever the individual results were.
 */
package app.elvifen;

import android.text.TextUtils;

import contract.ScanBigFilesView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import common.Logger;

import ora.lib.bigfiles.model.FileInfo;
import ora.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;

import task.BaseAsyncTask;

public final class DeleteElviFenTask extends BaseAsyncTask<Void, Void, Void> {

    public static final Logger LOG = Logger.create(DeleteElviFenTask.class);

    public interface DeleteCallback {
    }

    /**
     * Set by the caller; when it is null, nothing is reported after deletion.
     */
    public DeleteCallback callback;
    public final Set<FileInfo> files;

    public DeleteElviFenTask(HashSet<FileInfo> files) {
        this.files = files;
    }

    @Override
    public final Void doInBackground(Void[] params) {
        // A null set goes straight to returning null; entries with an empty path, a missing file
        // or a directory are passed over.
        if (files != null) {
            for (FileInfo it : this.files) {
                String str = it.path;
                if (!TextUtils.isEmpty(str)) {
                    File file = new File(str);
                    if (file.exists() && file.isFile()) {
                        try {
                            // The boolean result is only logged, so a failed delete is not
                            // reported to the view; an exception is logged and the loop moves on
                            // to the next file.
                            boolean delete = file.delete();
                            LOG.debug("File " + file.getName() + " is deleted " + delete);
                        } catch (Exception e) {
                            LOG.error(null, e);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        if (this.callback != null) {
            ScanBigFilesPresenter.DeleteTaskListener listener = (ScanBigFilesPresenter.DeleteTaskListener) this.callback;
            ScanBigFilesPresenter.LOG.debug("==> onDeleteComplete");
            ScanBigFilesView mvpView = (ScanBigFilesView) listener.presenter.view;
            if (mvpView != null) {
                mvpView.showDeleteComplete();
            }
        }
    }
}
