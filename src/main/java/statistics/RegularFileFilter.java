package statistics;

import java.io.File;
import java.io.FileFilter;

/** Plain files only (the cache's size counts no folder). */
public class RegularFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
