/*
 * Controls a phone's flashlight through the camera2 CameraManager. hasFlash finds a back-facing
 * camera with a flash and stores its id in cameraId. toggleTorch then switches that camera's torch
 * and records the new state in torchOn. toggleTorch does nothing until hasFlash has found a
 * camera. Camera errors are logged and never rethrown.
 */
package app.torch.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import common.Logger;

public final class TorchController extends CameraSupport {
    public static final Logger logger = Logger.create(TorchController.class);
    public final CameraManager cameraManager;
    public String cameraId;
    /**
     * Reflects only what this object last set successfully, so torch changes made elsewhere are
     * not seen.
     */
    public boolean torchOn;

    public TorchController(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService("camera");
        this.cameraId = null;
        this.torchOn = false;
    }

    // Returns the id of a back-facing camera that has a flash unit, or null if there is none.
    public static String findFlashCameraId(CameraManager cameraManager) {
        try {
            for (String str : cameraManager.getCameraIdList()) {
                Boolean bool = cameraManager.getCameraCharacteristics(str).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer num = cameraManager.getCameraCharacteristics(str).get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING value 1 is LENS_FACING_BACK, and the first matching id in list order
                // wins.
                if (bool != null && bool.booleanValue() && num != null && num.intValue() == 1) {
                    return str;
                }
            }
        } catch (AssertionError | CameraAccessException e) {
            logger.error(null, e);
        }
        return null;
    }

    public final boolean hasFlash() {
        Boolean bool = Boolean.FALSE;
        // Cleared first so that a failed lookup leaves no stale id behind for toggleTorch.
        this.cameraId = null;
        try {
            this.cameraId = findFlashCameraId(this.cameraManager);
            String str = this.cameraId;
            if (str != null) {
                // The found id already passed the flash check, so this reads true, while bool
                // stays FALSE when no camera was found.
                bool = this.cameraManager.getCameraCharacteristics(str).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            }
        } catch (CameraAccessException e) {
            logger.error(null, e);
        }
        // A null characteristic value counts as no flash.
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    public final void toggleTorch() {
        // On turns off and off turns on, for example with torchOn false and cameraId set,
        // setTorchMode(id, true) succeeds and torchOn becomes true.
        if (this.torchOn) {
            CameraManager cameraManager = this.cameraManager;
            if (cameraManager != null) {
                String cameraId = this.cameraId;
                // A null id means hasFlash was not run or found no camera, so the call does
                // nothing.
                if (cameraId != null) {
                    try {
                        cameraManager.setTorchMode(cameraId, false);
                        // The flag changes only after setTorchMode returns, so a failed call
                        // leaves the recorded state as it was.
                        this.torchOn = false;
                        return;
                    } catch (CameraAccessException | IllegalArgumentException e) {
                        logger.error(null, e);
                        return;
                    }
                }
                return;
            }
            return;
        }
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager != null) {
            String cameraId = this.cameraId;
            if (cameraId != null) {
                try {
                    cameraManager.setTorchMode(cameraId, true);
                    this.torchOn = true;
                } catch (CameraAccessException | IllegalArgumentException e) {
                    logger.error(null, e);
                }
            }
        }
    }
}
