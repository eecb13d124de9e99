/*
 * Forwards App Lock configuration changes to AppLockMonitorService, but only while the
 * "lock_enabled" flag in the "app_lock" preferences is true. notifyConfigChanged wraps the integer
 * change type in the Parcelable ConfigChangedData. It puts that object under the
 * "config_changed_data" extra of an intent with the action "config_changed" and hands the intent
 * to ServiceStarter.
 */
package ora.lib.applock.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import common.Logger;

import ora.lib.applock.service.AppLockMonitorService;

import service.ServiceStarter;

/**
 * 在App Lock开启时，将app_lock的配置改变通知给AppLockMonitorService
 */
public final class ConfigChangeController {

    public static final Logger logger = Logger.create(ConfigChangeController.class);

    public static void notifyConfigChanged(int changeType, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A missing preferences object counts as disabled. When the lock is off, the change type
        // is dropped rather than queued, so the service never hears about it.
        boolean appLockEnabled = sharedPreferences != null ? sharedPreferences.getBoolean("lock_enabled", false) : false;
        if (appLockEnabled) {
            Intent intent = new Intent(context, AppLockMonitorService.class);
            intent.setAction("config_changed");
            ConfigChangedData data = new ConfigChangedData(changeType);
            intent.putExtra("config_changed_data", data);
            ServiceStarter.getInstance(context).startService(intent, false, new androidx.constraintlayout.core.state.h_2(15));
        }
    }

    public static class ConfigChangedData implements Parcelable {

        /**
         * CREATOR rebuilds an instance by calling the Parcel constructor, which has to read the
         * fields in the same order that writeToParcel writes them.
         */
        public static final Creator<ConfigChangedData> CREATOR = new Creator() {
            @Override
            public ConfigChangedData createFromParcel(Parcel in) {
                return new ConfigChangedData(in);
            }

            @Override
            public ConfigChangedData[] newArray(int size) {
                return new ConfigChangedData[size];
            }
        };

        public final int changeType;

        public ConfigChangedData(int changeType) {
            this.changeType = changeType;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Only the single int is written. Adding a field needs a matching write here and a
         * matching read in the Parcel constructor, or the values come back shifted.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.changeType);
        }

        public ConfigChangedData(Parcel in) {
            this.changeType = in.readInt();
        }
    }

}
