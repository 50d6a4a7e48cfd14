package cache;

import java.io.File;

/** A decorator together with the file it is cached in. */
public class FileBoundDecorator<T> {
    private final T mDecorator;
    private final File mFile;

    public FileBoundDecorator(T decorator, File file) {
        mDecorator = decorator;
        mFile = file;
    }

    public T getDecorator() {
        return mDecorator;
    }

    public File getFile() {
        return mFile;
    }
}
