package lyricshow;

/**
 * The view that shows the live room's lyrics beside the lyric surface
 * (KSCLyricsSurfaceView.setShowLyricView keeps it); no member of it is called in the tree.
 */
public interface AnonymousRelationshipTable {
}
