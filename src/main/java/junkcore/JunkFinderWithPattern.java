package junkcore;

import java.io.File;
import java.util.Locale;

import junkmodel.JunkItem;

/**
 * Finds the files of one junk category by the end of their names, such as ".tmp" or ".log".
 */
public class JunkFinderWithPattern {
    public final int type;
    public final String[] suffixes;

    public JunkFinderWithPattern(int type, String... suffixes) {
        this.type = type;
        this.suffixes = suffixes;
    }

    public boolean matches(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public JunkItem createItem(File file) {
        JunkItem item = new JunkItem(type, file.getName());
        item.paths.add(file.getAbsolutePath());
        item.size = file.length();
        item.checked = true;
        return item;
    }
}
