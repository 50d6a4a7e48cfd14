package tb0;

/** Plays a short video's KTV lyrics in the style of its lyric effect. */
public interface PlayControlCallback {
}
