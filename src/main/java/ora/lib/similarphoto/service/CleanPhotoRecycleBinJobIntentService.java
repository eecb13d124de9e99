package ora.lib.similarphoto.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import common.Logger;
import similarphotocore.PhotoRecycleBinController;
import support.BaseJobIntentService;

/**
 * Deletes the photos that have been in the photo recycle bin for more than 7 days (enqueued once a
 * day by the main screen, job 180907).
 */
public class CleanPhotoRecycleBinJobIntentService extends BaseJobIntentService {
    public static final Logger LOG = Logger.create(CleanPhotoRecycleBinJobIntentService.class);

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        int count = PhotoRecycleBinController.getInstance(getApplicationContext()).purgeExpired();
        LOG.debug("Expired recycled photos deleted: " + count);
    }
}
