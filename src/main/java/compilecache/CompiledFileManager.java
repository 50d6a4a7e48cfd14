package compilecache;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** The short video files compiled so far in this run (an output made once is reused for its work). */
public class CompiledFileManager {
    private static final CompiledFileManager instance = new CompiledFileManager();
    private final Set<File> files = new LinkedHashSet<>();

    public static CompiledFileManager getInstance() {
        return instance;
    }

    public synchronized void addFile(File file) {
        files.add(file);
    }
}
