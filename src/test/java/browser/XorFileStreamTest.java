package browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// MainApplication is not in the build yet.
public class XorFileStreamTest {

    @Test
    public void faviconBytesAreStoredMaskedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Phone Care", context.getString(R.string.app_name));

        File file = new File(context.getCacheDir(), "favicon.png");
        byte[] icon = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        try (XorFileOutputStream out = new XorFileOutputStream(new FileOutputStream(file))) {
            out.write(icon.clone(), 0, icon.length);
        }
        assertNotEquals(icon[1], Files.readAllBytes(file.toPath())[1]);

        byte[] read = new byte[icon.length];
        try (XorFileInputStream in = new XorFileInputStream(file.getPath())) {
            assertEquals(icon.length, in.read(read, 0, read.length));
        }
        assertArrayEquals(icon, read);

        try (XorFileInputStream in = new XorFileInputStream(file.getPath())) {
            for (byte b : icon) {
                assertEquals(b & 0xff, in.read());
            }
            assertEquals(-1, in.read());
        }
    }
}
