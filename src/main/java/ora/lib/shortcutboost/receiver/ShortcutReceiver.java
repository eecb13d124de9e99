package ora.lib.shortcutboost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import clean.master.battery.antivirus.ora.R;

/**
 * Told by the launcher that a pinned shortcut was added to the home screen; tells the user.
 */
public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, R.string.msg_shortcut_added, Toast.LENGTH_SHORT).show();
    }
}
