package lyricview;

/**
 * The live room lyric surface's view of its renderer (KSCLyricsSurfaceView.getLyricsView); no
 * member of it is called in the tree.
 */
public interface CareGroupTable {
}
