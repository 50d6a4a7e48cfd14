package floatview;

/** The listener a float player view is handed; nothing in the tree calls it yet. */
public interface FloatViewListener {
}
