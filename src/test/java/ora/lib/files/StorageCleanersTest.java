package ora.lib.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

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
import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;
import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tk.EmptyFolder;

/** Big files, empty folders and duplicate files, run by their presenters on files the test makes. */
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
