package editor;

/** The kinds of range that a page can show out of the video's frame: a caption's or a text's. */
public enum RangeType {
    OUT_RANGE_CAPTION,
    OUT_RANGE_TEXT
}
