package musiclibrary;

/** Puts the music library page up: its layout, title and entries. */
public interface MusicLibraryLoader {
    void start();
}
