package junkcore;

import java.io.File;
import java.util.List;

import common.Logger;

import junkmodel.JunkItem;

import junkutil.JunkCleanUtils;

/**
 * Deletes the paths of the junk items given and counts the bytes freed.
 */
public class JunkCleaner {
    public static final Logger logger = Logger.create(JunkCleaner.class);

    public final long clean(List<JunkItem> items) {
        long freed = 0;
        for (JunkItem item : items) {
            for (String path : item.paths) {
                freed += JunkCleanUtils.delete(new File(path));
            }
        }
        logger.debug("Junk cleaned, freed: " + freed);
        return freed;
    }
}
