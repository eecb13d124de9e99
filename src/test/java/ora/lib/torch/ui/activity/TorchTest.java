package ora.lib.torch.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;

import app.torch.camera.TorchController;

import clean.master.battery.antivirus.ora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The torch lights a back camera's flash on opening, toggles on the button and a new intent, and goes off on close. */
@RunWith(RobolectricTestRunner.class)
public class TorchTest {

    private static CameraManager addCamera(String id, boolean flash, int facing) {
        Context app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(cameras).addCamera(id, characteristics);
        return cameras;
    }

    private static int buttonImage(TorchActivity screen) {
        return shadowOf(screen.torchView.buttonImageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void torchTurnsOnTogglesAndTurnsOff() {
        addCamera("0", false, CameraMetadata.LENS_FACING_BACK);
        addCamera("1", true, CameraMetadata.LENS_FACING_FRONT);
        CameraManager cameras = addCamera("2", true, CameraMetadata.LENS_FACING_BACK);
        ActivityController<TorchActivity> controller = Robolectric.buildActivity(TorchActivity.class).setup();
        TorchActivity screen = controller.get();
        assertTrue(shadowOf(cameras).getTorchMode("2"));
        assertEquals(R.drawable.img_vector_torch_button_on, buttonImage(screen));
        assertEquals(200L, shadowOf(screen.vibrator).getMilliseconds());

        screen.torchView.buttonImageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(cameras).getTorchMode("2"));
        assertEquals(R.drawable.img_vector_torch_button_off, buttonImage(screen));

        // Opening the torch again (the toolbar's button) flips it back on.
        controller.newIntent(new Intent(screen, TorchActivity.class));
        assertTrue(shadowOf(cameras).getTorchMode("2"));
        screen.finish();
        controller.destroy();
        assertFalse(shadowOf(cameras).getTorchMode("2"));
    }

    @Test
    public void onlyABackCameraWithAFlashLights() {
        Context app = RuntimeEnvironment.getApplication();
        TorchController none = new TorchController(app);
        assertFalse(none.hasFlash());
        none.toggleTorch();
        assertFalse(none.torchOn);

        // A front flash or a back camera without one is not a torch.
        addCamera("0", true, CameraMetadata.LENS_FACING_FRONT);
        addCamera("1", false, CameraMetadata.LENS_FACING_BACK);
        TorchActivity screen = Robolectric.buildActivity(TorchActivity.class).setup().get();
        assertFalse(screen.flashlightController.hasFlash());
        assertFalse(screen.flashlightController.torchOn);
        assertEquals(R.drawable.img_vector_torch_button_off, buttonImage(screen));
        screen.torchView.buttonImageView.performClick();
        assertFalse(screen.flashlightController.torchOn);
    }
}
