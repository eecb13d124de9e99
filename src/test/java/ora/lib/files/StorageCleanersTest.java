package ora.lib.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import contract.ScanBigFilesView;

import duplicatecontract.DuplicateFilesMainView;

import duplicatemodel.DuplicateGroup;

import emptyfoldercontract.CleanEmptyFolderView;
import emptyfoldercontract.EmptyFolderMainView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import ora.lib.bigfiles.model.FileInfo;
import ora.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentApiPermissionActivity;
import ora.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import ora.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;
import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import tk.EmptyFolder;

/** Big files, empty folders and duplicate files on files the test makes, run by their presenters or screens. */
@RunWith(RobolectricTestRunner.class)
// MainApplication is not in the build yet.
public class StorageCleanersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static File sized(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    abstract class ViewBase {
        public Context getContext() {
            return context;
        }
    }

    class EmptyFolders extends ViewBase implements EmptyFolderMainView, CleanEmptyFolderView {
        List<EmptyFolder> found;
        int cleaned = -1;

        @Override public void showFoundCount(int folderCount) { }
        @Override public void onScanComplete(List<EmptyFolder> emptyFolders) { found = emptyFolders; }
        @Override public void showCleaningAnimation() { }
        @Override public void onCleanComplete(int cleanedCount) { cleaned = cleanedCount; }
    }

    @Test
    public void emptyFoldersAreFoundAndOnlyStillEmptyOnesCleaned() throws Exception {
        File nested = new File(root, "empty-a/b/c");
        assertTrue(nested.mkdirs());
        File lone = new File(root, "empty-d");
        assertTrue(lone.mkdirs());
        write(new File(root, "full/keep.txt"), new byte[] {1});

        EmptyFolders view = new EmptyFolders();
        EmptyFolderMainPresenter scan = new EmptyFolderMainPresenter();
        scan.takeView(view);
        scan.scanEmptyFolders();
        await(() -> view.found != null);
        HashSet<String> paths = new HashSet<>();
        for (EmptyFolder folder : view.found) {
            paths.add(folder.path);
        }
        assertTrue(paths.contains(new File(root, "empty-a").getPath()));
        assertTrue(paths.contains(lone.getPath()));
        assertFalse(paths.contains(new File(root, "full").getPath()));

        write(new File(lone, "late.txt"), new byte[] {2});
        CleanEmptyFolderPresenter clean = new CleanEmptyFolderPresenter();
        clean.takeView(view);
        clean.startClean(view.found);
        await(() -> view.cleaned >= 0);
        assertFalse(new File(root, "empty-a").exists());
        assertTrue(new File(lone, "late.txt").exists());
    }

    /** The SD card's document tree: the document calls that DocumentFile makes, over the card's folder. */
    public static class SdCardDocuments extends ContentProvider {
        static File card;

        private static File file(Uri uri) {
            return new File(card.getParentFile(), DocumentsContract.getDocumentId(uri));
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = uri.getPath().endsWith("/children") ? file(uri).listFiles() : new File[] {file(uri)};
            for (File file : files) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(DocumentsContract.Document.COLUMN_DOCUMENT_ID, card.getParentFile().toPath().relativize(file.toPath()).toString());
                row.add(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName());
                row.add(DocumentsContract.Document.COLUMN_MIME_TYPE, file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "image/jpeg");
            }
            return cursor;
        }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            assertEquals("android:deleteDocument", method);
            assertTrue(file(extras.getParcelable(DocumentsContract.EXTRA_URI)).delete());
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void emptyFoldersOnAnSdCardAreFoundAndCleanedOnceItsTreeIsPicked() throws Exception {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        SdCardDocuments.card = ShadowEnvironment.addExternalDir("card");
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "card", SdCardDocuments.card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        Robolectric.buildContentProvider(SdCardDocuments.class).create("sdcard.documents");
        File empty = new File(SdCardDocuments.card, "empty-e/f");
        assertTrue(empty.mkdirs());
        write(new File(SdCardDocuments.card, "photos/a.jpg"), new byte[] {1});

        // With the card in and no tree saved, the screen asks for it, and the how-to goes over the picker.
        EmptyFolderMainActivity main = Robolectric.buildActivity(EmptyFolderMainActivity.class).setup().get();
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        RequireDocumentApiForSDCardActivity require = Robolectric.buildActivity(RequireDocumentApiForSDCardActivity.class, ask).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ((DialogFragment) require.getSupportFragmentManager().findFragmentByTag("RequireDocumentApiForSDCardConfirmDialog"))
                .getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HowToEnableDocumentApiPermissionActivity.class.getName(),
                shadowOf(require).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Intent picker = shadowOf(require).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(require).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri("sdcard.documents", "card")));
        assertTrue(require.isFinishing());
        shadowOf(main).receiveResult(ask, shadowOf(require).getResultCode(), null);

        String emptyPath = new File(SdCardDocuments.card, "empty-e").getPath();
        await(() -> main.folderAdapter.folders != null && main.folderAdapter.folders.stream().anyMatch(f -> f.path.equals(emptyPath)));
        main.cleanButton.performClick();
        Robolectric.buildActivity(CleanEmptyFolderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        await(() -> !new File(emptyPath).exists());
        assertTrue(new File(SdCardDocuments.card, "photos/a.jpg").exists());
    }

    @Test
    public void withTheDocumentPickerMissingTheSdCardScreenOpensTheEnableGuide() {
        shadowOf((Application) context).checkActivities(true);
        RequireDocumentApiForSDCardActivity require = Robolectric.buildActivity(RequireDocumentApiForSDCardActivity.class).setup().get();
        require.openDocumentPicker();
        assertEquals(HowToEnableDocumentUIActivity.class.getName(),
                shadowOf(require).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(require.isFinishing());
    }

    class Duplicates extends ViewBase implements DuplicateFilesMainView {
        List<DuplicateGroup> groups;
        List<DuplicateGroup> remaining;
        int deleted = -1;

        @Override public void showScanStart() { }
        @Override public void showDuplicateGroups(List<DuplicateGroup> groups) { this.groups = groups; }
        @Override public void showDeleteComplete(List<DuplicateGroup> remainingGroups, int deletedCount) {
            remaining = remainingGroups;
            deleted = deletedCount;
        }
    }

    @Test
    public void duplicatesAreGroupedByContentAndDeleted() throws Exception {
        File first = write(new File(root, "dup/one.bin"), new byte[] {5, 6, 7, 8});
        File copy = write(new File(root, "dup/two.bin"), new byte[] {5, 6, 7, 8});
        write(new File(root, "dup/other.bin"), new byte[] {5, 6, 7, 9});

        Duplicates view = new Duplicates();
        DuplicateFilesMainPresenter presenter = new DuplicateFilesMainPresenter();
        presenter.takeView(view);
        presenter.scanDuplicateFiles();
        await(() -> view.groups != null);
        assertEquals(1, view.groups.size());
        assertEquals(2, view.groups.get(0).files.size());

        presenter.deleteDuplicateFiles(new HashSet<>(Collections.singleton(copy.getPath())));
        await(() -> view.deleted >= 0);
        assertEquals(1, view.deleted);
        assertFalse(copy.exists());
        assertTrue(first.exists());
        assertTrue(view.remaining.isEmpty());
    }

    class BigFiles extends ViewBase implements ScanBigFilesView {
        List<FileInfo> files;
        boolean deleted;

        @Override public void applyFilters() { }
        @Override public void showScanStart() { }
        @Override public void showScanComplete(List<FileInfo> files) { this.files = files; }
        @Override public void showDeleteComplete() { deleted = true; }
    }

    @Test
    public void bigFilesAreFilteredBySizeAndDeletedFromTheList() throws Exception {
        File big = sized(new File(root, "movies/big.mp4"), 60L * 1024 * 1024);
        sized(new File(root, "movies/medium.mp4"), 20L * 1024 * 1024);
        sized(new File(root, "movies/small.mp4"), 1024);

        BigFiles view = new BigFiles();
        ScanBigFilesPresenter presenter = new ScanBigFilesPresenter();
        presenter.takeView(view);
        presenter.applySizeAndTimeFilter(0, 0);
        await(() -> view.files != null);
        assertEquals(2, view.files.size());
        assertEquals(big.getPath(), view.files.get(0).path);

        view.files = null;
        presenter.applySizeAndTimeFilter(1, 0);
        await(() -> view.files != null);
        assertEquals(1, view.files.size());
        FileInfo bigInfo = view.files.get(0);

        presenter.deleteFiles(new HashSet<>(Collections.singleton(bigInfo)));
        await(() -> view.deleted);
        assertFalse(big.exists());
        view.files = null;
        presenter.applySizeAndTimeFilter(0, 0);
        await(() -> view.files != null);
        assertEquals(1, view.files.size());
        assertNotNull(view.files.get(0).path);
    }
}
