package viewer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import ora.lib.bigfiles.model.FileInfo;
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;

/**
 * Dialog button dispatcher; kind picks the branch. Kind 6: the file of the big-file info dialog
 * opens in an app that views its type.
 */
public final class ViewFileClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewFileClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 6: {
                ScanElviFenActivity.FileInfoDialog infoDialog = (ScanElviFenActivity.FileInfoDialog) target;
                Activity activity = infoDialog.getActivity();
                FileInfo fileInfo = infoDialog.fileInfo;
                if (activity == null || fileInfo == null) {
                    return;
                }
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(fileInfo.path));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, fileInfo.mimeType == null ? "*/*" : fileInfo.mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ScanElviFenActivity.LOG.warn("No app to view " + fileInfo.path, e);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
