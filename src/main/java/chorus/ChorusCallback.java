package chorus;

/** A local-music view made by ILocalMusicProvider.newView for its host; the tree calls none of its members. */
public interface ChorusCallback {
}
