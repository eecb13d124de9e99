/*
 * Handles a dialog button press by choosing an action from the integer kind given at construction,
 * then casting the untyped target and data to the types that action needs. Kind 0 opens the Play
 * subscription page for a SKU and closes the activity. Any other kind treats the target as the
 * similar-photo clean confirmation fragment and the data as its argument bundle. It collects
 * photos from one group or from every group, asks the presenter to delete them, and logs how many
 * were passed.
 */
package app.ralvilin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import analytics.Analytics;
import adapter.SimilarPhotoAdapter;
import helpers.Delay;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import photomodel.PhotoGroup;
import photomodel.PhotoItem;
import contract.SimilarPhotosPresenter;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the subscription page, any other value for photo
     * cleaning.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast in onClick to a String SKU for kind 0 or to a Bundle for any other kind, so a mismatch
     * with kind throws ClassCastException.
     */
    public final Object data;

    public DialogActionListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kind 0: `target` is a RalviLinActivity and `data` is the SKU. It opens the
            // Play subscription page for that SKU and this package, then closes the screen.
            case 0:
                RalviLinActivity license = (RalviLinActivity) this.target;
                String sku = (String) data;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + license.getPackageName()));
                license.startActivity(intent);
                license.finish();
                return;
            default:
                SimilarPhotoMainActivity.ConfirmCleanDialogFragment fragment = (SimilarPhotoMainActivity.ConfirmCleanDialogFragment) this.target;
                Bundle bnd = (Bundle) this.data;
                int code = SimilarPhotoMainActivity.ConfirmCleanDialogFragment.DEFAULT_VALUE;
                SimilarPhotoMainActivity activity = (SimilarPhotoMainActivity) fragment.getActivity();
                // getActivity returns null once the fragment is detached, and in that case nothing
                // is deleted or logged.
                if (activity != null) {
                    Set<PhotoItem> set;
                    Analytics analytics;
                    HashMap params;
                    // A true "clean_group" limits deletion to the group at "group_position"; false
                    // or absent gathers the items of all groups in the adapter.
                    if (bnd.getBoolean("clean_group")) {
                        int position = bnd.getInt("group_position");
                        PhotoGroup groups = (PhotoGroup) activity.adapter.getGroup(position);
                        set = groups.items;
                    } else {
                        SimilarPhotoAdapter adapter = activity.adapter;
                        // A HashSet merges equal items that appear in several groups, so each one
                        // is passed to deletePhotos once and counted once.
                        set = new HashSet<>();
                        for (int groupIndex = 0, groupCount = adapter.getGroupCount(); groupIndex < groupCount; ++groupIndex) {
                            PhotoGroup g = (PhotoGroup) adapter.getGroup(groupIndex);
                            set.addAll(g.items);
                        }
                    }
                    ((SimilarPhotosPresenter) activity.getPresenter()).deletePhotos(set);
                    analytics = Analytics.getInstance();
                    params = new HashMap<>();
                    // The logged range is derived from the size of the set handed to the
                    // presenter, not from how many deletions succeed.
                    params.put("range", Delay.toRangeString(set.size()));
                    analytics.logEvent("clean_similar_photos", params);
                }
        }
    }
}
