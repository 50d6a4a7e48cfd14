/*
 * Wraps a FileLocks.FileLocker for one path in a Handle that records whether the single lock
 * attempt succeeded, so callers can check isAcquired and later call release.
 */
package tools;

import java.io.File;

import device.FileLocks;

/** A lock on a cache file by its path (CacheUploadThread): acquire tries it once. */
public final class FileLockHelper {

    private FileLockHelper() {
    }

    public static Handle acquire(String path) {
        FileLocks.FileLocker locker = new FileLocks.FileLocker(new File(path));
        // The locker is kept in the handle so that release reaches the same lock object that made
        // the attempt.
        return new Handle(locker, locker.tryLock());
    }

    public static final class Handle {

        private final FileLocks.FileLocker locker;
        private final boolean acquired;

        Handle(FileLocks.FileLocker locker, boolean acquired) {
            this.locker = locker;
            this.acquired = acquired;
        }

        public boolean isAcquired() {
            return acquired;
        }

        public void release() {
            locker.release();
        }
    }
}
