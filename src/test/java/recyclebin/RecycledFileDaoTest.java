package recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ora.lib.whatsappcleaner.model.RecycledFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// MainApplication is not in the build yet.
public class RecycledFileDaoTest {

    @Test
    public void recycledFileIsStoredOnceBySourcePathAndUuid() {
        RecycledFileDao dao = new RecycledFileDao(RuntimeEnvironment.getApplication());
        long id = dao.insertRecycledFile(new RecycledFile(0, "/sdcard/WhatsApp/Media/a.jpg", "uuid-a", 1000L, 1));
        assertTrue(id > 0);

        assertEquals(-1, dao.insertRecycledFile(new RecycledFile(0, "/sdcard/WhatsApp/Media/a.jpg", "uuid-b", 2000L, 1)));
        assertEquals(-1, dao.insertRecycledFile(new RecycledFile(0, "/sdcard/WhatsApp/Media/b.jpg", "uuid-a", 2000L, 1)));
        assertTrue(dao.insertRecycledFile(new RecycledFile(0, "/sdcard/WhatsApp/Media/b.jpg", "uuid-b", 2000L, 1)) > id);
    }
}
