package duplicatefinder;

import android.os.Environment;

import common.Logger;

import duplicatemodel.DuplicateGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import utils.IoUtils;

/**
 * Finds files with the same content on shared storage: files are grouped by size first, and only
 * files that share a size are read and grouped by the MD5 of their content. Empty files are left
 * out. Groups come largest first.
 */
public final class DuplicateFileFinder {
    public static final Logger LOG = Logger.create(DuplicateFileFinder.class);

    public interface CancelSignal {
        boolean isCancelled();
    }

    private final CancelSignal cancelSignal;

    public DuplicateFileFinder(CancelSignal cancelSignal) {
        this.cancelSignal = cancelSignal;
    }

    public final List<DuplicateGroup> find() {
        Map<Long, List<File>> bySize = new HashMap<>();
        collect(Environment.getExternalStorageDirectory(), bySize);
        List<DuplicateGroup> groups = new ArrayList<>();
        for (Map.Entry<Long, List<File>> sizeEntry : bySize.entrySet()) {
            if (sizeEntry.getValue().size() < 2) {
                continue;
            }
            Map<String, List<File>> byHash = new LinkedHashMap<>();
            for (File file : sizeEntry.getValue()) {
                if (cancelSignal.isCancelled()) {
                    return groups;
                }
                String hash = md5(file);
                if (hash == null) {
                    continue;
                }
                List<File> sameHash = byHash.get(hash);
                if (sameHash == null) {
                    sameHash = new ArrayList<>();
                    byHash.put(hash, sameHash);
                }
                sameHash.add(file);
            }
            for (Map.Entry<String, List<File>> hashEntry : byHash.entrySet()) {
                if (hashEntry.getValue().size() >= 2) {
                    Collections.sort(hashEntry.getValue());
                    groups.add(new DuplicateGroup(sizeEntry.getKey(), hashEntry.getKey(), hashEntry.getValue()));
                }
            }
        }
        Collections.sort(groups, new Comparator<DuplicateGroup>() {
            @Override
            public int compare(DuplicateGroup a, DuplicateGroup b) {
                return Long.compare(b.size, a.size);
            }
        });
        return groups;
    }

    private void collect(File dir, Map<Long, List<File>> bySize) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (cancelSignal.isCancelled()) {
                return;
            }
            if (child.isDirectory()) {
                collect(child, bySize);
            } else if (child.length() > 0) {
                List<File> sameSize = bySize.get(child.length());
                if (sameSize == null) {
                    sameSize = new ArrayList<>();
                    bySize.put(child.length(), sameSize);
                }
                sameSize.add(child);
            }
        }
    }

    /** Hex MD5 of the file's content, or null when it can't be read. */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LOG.warn("Can't read " + file, e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
