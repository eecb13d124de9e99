/*
 * Stores site icons as PNG files whose bytes pass through XorFileOutputStream, with one file per
 * URL named by a hash of the URL. Writing happens in stages: writeTempFavIcon compresses into a
 * "_temp" sibling file and renames it into the temp icons directory, and then saveFavIcon or
 * commitTempFile renames that file into the final icons directory. An icon already in the final
 * directory is never overwritten. A failure returns early, usually after logging.
 */
package browser;

import android.graphics.Bitmap;
import android.text.TextUtils;

import common.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import utils.IoUtils;

import format.FileSizeFormatter;

public final class FavIconController {
    public static FavIconController instance = null;
    public static final Logger LOGGER = new Logger("FavIconController");

    /**
     * Returns null for a null or empty URL, or when hashing fails; otherwise the same URL always
     * maps to the same file name.
     */
    public static File getFavIconFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(ObleBexHelper.getFavIconsDirPath());
        try {
            return new File(file, FileSizeFormatter.hashFileName(url));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOGGER.error(null, e);
            return null;
        }
    }

    public static FavIconController getInstance() {
        if (instance == null) {
            synchronized (FavIconController.class) {
                if (instance == null) {
                    instance = new FavIconController();
                }
            }
        }
        return instance;
    }

    public static File getTempFavIconFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(ObleBexHelper.getTempFavIconsDirPath());
        try {
            return new File(file, FileSizeFormatter.hashFileName(url));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOGGER.error(null, e);
            return null;
        }
    }

    public static void saveFavIcon(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }
        File favIconFile = getFavIconFile(url);
        // An existing final icon wins, and the new bitmap is dropped instead of replacing it.
        if (favIconFile == null || favIconFile.exists()) {
            return;
        }
        File parentFile = favIconFile.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            LOGGER.error("Fail to create dir, path: " + parentFile.getAbsolutePath(), null);
            return;
        }
        File tempFavIconFile = getTempFavIconFile(url);
        if (tempFavIconFile == null) {
            return;
        }
        // The bitmap lands in the temp directory first, so the final name appears only after a
        // whole PNG has been written and renamed.
        if (!writeTempFavIcon(url, bitmap)) {
            return;
        }
        if (!tempFavIconFile.renameTo(favIconFile)) {
            LOGGER.error("Fail to rename file, " + tempFavIconFile.getAbsolutePath() + " -> " + favIconFile.getAbsolutePath(), null);
        }
    }

    public static boolean writeTempFavIcon(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            File tempFavIconFile = getTempFavIconFile(url);
            if (tempFavIconFile == null) {
                return false;
            }
            // Writing goes to a second name with "_temp" appended, and any stale leftover is
            // deleted first, so a half-written file never sits at the temp path that
            // commitTempFile looks for.
            File file = new File(tempFavIconFile.getAbsolutePath() + "_temp");
            if (file.exists() && !file.delete()) {
                LOGGER.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
                return false;
            }
            File parentFile = file.getParentFile();
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                LOGGER.error("Fail to create dir, path: " + parentFile.getAbsolutePath(), null);
                return false;
            }
            XorFileOutputStream xorFileOutputStream = null;
            try {
                try {
                    xorFileOutputStream = new XorFileOutputStream(new FileOutputStream(file));
                    // The quality of 100 is ignored for lossless PNG. Closing in finally releases
                    // the file before the rename below, even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, xorFileOutputStream);
                } finally {
                    IoUtils.closeQuietly(xorFileOutputStream);
                }
                if (file.renameTo(tempFavIconFile)) {
                    return true;
                }
                LOGGER.error("Fail to rename file, " + file.getAbsolutePath() + " -> " + tempFavIconFile.getAbsolutePath(), null);
                return false;
            } catch (FileNotFoundException e) {
                // The temp file could not be opened: nothing was written.
                LOGGER.error(null, e);
                return false;
            }
        }
        return false;
    }

    /**
     * Moves a temp icon written earlier by writeTempFavIcon into the final directory. It does
     * nothing when the URL is null, the final file already exists, or no temp file exists.
     */
    public static void commitTempFile(String url) {
        if (url == null) {
            return;
        }
        File favIconFile = getFavIconFile(url);
        if (favIconFile == null || favIconFile.exists()) {
            return;
        }
        File parentFile = favIconFile.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            LOGGER.error("Fail to create dir, path: " + parentFile.getAbsolutePath(), null);
            return;
        }
        File tempFavIconFile = getTempFavIconFile(url);
        if (tempFavIconFile != null && tempFavIconFile.exists() && !tempFavIconFile.renameTo(favIconFile)) {
            LOGGER.error("Fail to rename file, " + tempFavIconFile.getAbsolutePath() + " -> " + favIconFile.getAbsolutePath(), null);
        }
    }
}
