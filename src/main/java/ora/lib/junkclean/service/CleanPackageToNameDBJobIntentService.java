package ora.lib.junkclean.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import junkcore.PackageNameController;

import support.BaseJobIntentService;

/**
 * Background job (enqueued by the main presenter every 4 days) that drops the package-to-name
 * records not refreshed for 30 days.
 */
public class CleanPackageToNameDBJobIntentService extends BaseJobIntentService {
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        PackageNameController.getInstance(this).deleteRecordsBefore(System.currentTimeMillis() - PackageNameController.KEEP_TIME);
    }
}
