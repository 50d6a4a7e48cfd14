package device;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/** Locks on files shared by the app's processes (the statistics cache files). */
public final class FileLocks {

    private FileLocks() {
    }

    /** An exclusive lock on one file: tryLock takes it if no one holds it, release lets it go. */
    public static class FileLocker {

        private final File file;
        private RandomAccessFile access;
        private FileLock lock;

        public FileLocker(File file) {
            this.file = file;
        }

        public boolean tryLock() {
            try {
                access = new RandomAccessFile(file, "rw");
                lock = access.getChannel().tryLock();
            } catch (IOException | OverlappingFileLockException e) {
                lock = null;
            }
            if (lock == null) {
                release();
            }
            return lock != null;
        }

        public void release() {
            try {
                if (lock != null) {
                    lock.release();
                }
                if (access != null) {
                    access.close();
                }
            } catch (IOException ignored) {
            }
            lock = null;
            access = null;
        }
    }
}
