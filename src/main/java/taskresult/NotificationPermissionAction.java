package taskresult;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Card actions: kind 0 opens the network traffic screen, kind 1 asks for the notification
 * permission (the runtime permission from Android 13, else the app's notification settings).
 */
public final class NotificationPermissionAction implements CardClickListener {
    public static final int REQUEST_POST_NOTIFICATIONS = 0x5152;

    public final CardDistributor distributor;
    public final int kind;

    public NotificationPermissionAction(CardDistributor distributor, int kind) {
        this.distributor = distributor;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            distributor.open(NetworkTrafficMainActivity.class, "network_traffic");
            return;
        }
        if (Build.VERSION.SDK_INT >= 33 && distributor.context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) distributor.context,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATIONS);
        } else {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, distributor.context.getPackageName());
            if (!(distributor.context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            distributor.context.startActivity(intent);
        }
    }
}
