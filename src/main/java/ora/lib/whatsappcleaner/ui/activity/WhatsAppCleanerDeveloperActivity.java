/*
 * Developer screen for the WhatsApp cleaner, holding a list with one "Create Junks" entry whose
 * clicks go to itemClickListener. It also keeps static lists of WhatsApp folder paths grouped by
 * kind. Every path starts with a slash and carries no storage root. createJunkFile creates a file,
 * or resizes an existing one, to a fixed size. allDirs is built from the trash and media-trash
 * lists during class initialization.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.os.Bundle;

import app.ui.actions.ReminderClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import adapters.max.ActionDispatcher;

import utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import listitems.ThinkItem;
import listitems.ThinkItemAdapter;
import listitems.TextThinkItem;

import common.Logger;

public class WhatsAppCleanerDeveloperActivity extends BaseActivity {

    public static final Logger LOG = Logger.create(WhatsAppCleanerDeveloperActivity.class);

    /**
     * Static fields initialize in declaration order, so these lists are filled before allDirs
     * copies from them. Moving allDirs above trashDirs or mediaTrashDirs would hand addAll a null
     * and make class loading fail.
     */
    public static final TrashPaths trashDirs = new TrashPaths();
    public static final MediaTrashPaths mediaTrashDirs = new MediaTrashPaths();
    public static final ImagePaths imageDirs = new ImagePaths();
    public static final VideoPaths videoDirs = new VideoPaths();
    public static final VoiceNotePaths voiceNoteDirs = new VoiceNotePaths();
    public static final AudioPaths audioDirs = new AudioPaths();
    public static final DocumentPaths documentDirs = new DocumentPaths();
    public static final AllPaths allDirs = new AllPaths();

    /**
     * Trash-like folders under the older root path, including the hidden .trash and .Shared
     * directories and the wallpaper files.
     */
    private static class TrashPaths extends ArrayList<String> {
        {
            add("/WhatsApp/.trash");
            add("/WhatsApp/.Shared");
            add("/WhatsApp/Media/wallpaper");
            add("/WhatsApp/Backups/wallpaper.bkup");
        }
    }

    /**
     * The same kind of folders under the Android/media/com.whatsapp root, adding thumbnails,
     * links, statuses, stickers and animated gifs.
     */
    private static class MediaTrashPaths extends ArrayList<String> {
        {
            add("/Android/media/com.whatsapp/WhatsApp/.Shared");
            add("/Android/media/com.whatsapp/WhatsApp/.Thumbs");
            add("/Android/media/com.whatsapp/WhatsApp/.trash");
            add("/Android/media/com.whatsapp/WhatsApp/Media/.Links");
            add("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WallPaper");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs");
        }
    }

    /**
     * Image folders; this is the only list that includes a profile photos folder.
     */
    private static class ImagePaths extends ArrayList<String> {
        {
            add("/WhatsApp/Media/WhatsApp Images");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos");
        }
    }

    /**
     * Each media list from here on pairs the older root with the Android/media root for the same
     * folder.
     */
    private static class VideoPaths extends ArrayList<String> {
        {
            add("/WhatsApp/Media/WhatsApp Video");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
        }
    }

    private static class VoiceNotePaths extends ArrayList<String> {
        {
            add("/WhatsApp/Media/WhatsApp Voice Notes");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
        }
    }

    private static class AudioPaths extends ArrayList<String> {
        {
            add("/WhatsApp/Media/WhatsApp Audio");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio");
        }
    }

    private static class DocumentPaths extends ArrayList<String> {
        {
            add("/WhatsApp/Media/WhatsApp Documents");
            add("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents");
        }
    }

    /**
     * Concatenation of trashDirs then mediaTrashDirs, 4 + 8 = 12 entries; the media kinds are not
     * included.
     */
    private static class AllPaths extends ArrayList<String> {
        {
            addAll(trashDirs);
            addAll(mediaTrashDirs);
        }
    }

    /**
     * Built with this activity and 23, then attached to the list item in onCreate.
     */
    public final ActionDispatcher itemClickListener = new ActionDispatcher(this, 23);

    // Creates or resizes the file to 10 MB of junk data
    public static void createJunkFile(File file) {
        RandomAccessFile raf = null;
        try {
            // Mode "rw" creates the file if it is absent. setLength then grows or truncates it to
            // exactly 10,485,760 bytes (10 × 1024 × 1024) without writing any content.
            raf = new RandomAccessFile(file, "rw");
            raf.setLength(10 * 1024 * 1024L);
        } catch (IOException e) {
            // Failures are only logged, so callers get no signal that the file was not sized.
            LOG.error(null, e);
        } finally {
            // raf stays null when opening failed, so only a file that was actually opened gets
            // closed.
            if (raf != null) {
                IoUtils.closeQuietly(raf);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        {
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle("WhatsApp Developer");
            configure.setBackClickListener(new ReminderClickListener(this, 26));
            configure.apply();
        }

        ArrayList<ThinkItem> items = new ArrayList<>();

        {
            // The only entry, created with 1 and the label "Create Junks".
            ThinkItem item = new TextThinkItem(this, 1, "Create Junks");
            item.setThinkItemClickListener(itemClickListener);
            items.add(item);
        }

        ThinkList tlMain = findViewById(R.id.tl_main);
        tlMain.setAdapter(new ThinkItemAdapter(items));
    }
}
