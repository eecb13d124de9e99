package applockcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import applockdb.BreakInReportDao;

import common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Break-in alerts: while they are on, each wrong unlock attempt is stored as a report, and a photo
 * from the front camera (when the camera permission is granted) is saved beside it in
 * Pictures/BreakInReports.
 */
public final class BreakInAlertController {
    public static final Logger logger = Logger.create(BreakInAlertController.class);

    @SuppressLint("StaticFieldLeak")
    private static volatile BreakInAlertController instance;

    public final Context context;
    public final BreakInReportDao breakInReportDao;
    public final BreakInReportDao reportStore;

    private BreakInAlertController(Context context) {
        this.context = context.getApplicationContext();
        breakInReportDao = new BreakInReportDao(this.context);
        reportStore = breakInReportDao;
    }

    public static BreakInAlertController getInstance(Context context) {
        if (instance == null) {
            synchronized (BreakInAlertController.class) {
                if (instance == null) {
                    instance = new BreakInAlertController(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("break_in_alert_enabled", false);
    }

    public File getReportDir() {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BreakInReports");
    }

    /** Records a wrong attempt at the lock of packageName, when alerts are on. */
    public void onWrongAttempt(Context activityContext, String packageName, int lockType, String wrongCode) {
        if (!isEnabled()) {
            return;
        }
        BreakInReportDao.Record record = new BreakInReportDao.Record();
        record.timestamp = System.currentTimeMillis();
        record.packageName = packageName;
        record.lockingType = lockType;
        record.wronglyAttemptCode = wrongCode;
        long id = breakInReportDao.insert(record);
        if (id >= 0 && ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            takePhoto(id, new File(getReportDir(), record.timestamp + ".jpg"));
        }
    }

    public void savePhotoPath(long id, String photoPath) {
        breakInReportDao.updatePhotoPath(id, photoPath);
    }

    /** Takes one picture with the front camera and stores its path in the report. */
    @SuppressWarnings("deprecation")
    private void takePhoto(final long id, final File file) {
        int front = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                front = i;
                break;
            }
        }
        if (front < 0) {
            return;
        }
        try {
            final Camera camera = Camera.open(front);
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    cam.release();
                    File dir = file.getParentFile();
                    if (data == null || dir == null || (!dir.exists() && !dir.mkdirs())) {
                        return;
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                        savePhotoPath(id, file.getAbsolutePath());
                    } catch (IOException e) {
                        logger.error("Failed to save break-in photo", e);
                    }
                }
            });
        } catch (RuntimeException e) {
            logger.error("Failed to take break-in photo", e);
        }
    }
}
