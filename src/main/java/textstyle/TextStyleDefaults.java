package textstyle;

/** App-wide defaults of the caption text style. */
public final class TextStyleDefaults {
    private static float defaultOutlineWidth;

    private TextStyleDefaults() {
    }

    public static void setDefaultOutlineWidth(float outlineWidth) {
        defaultOutlineWidth = outlineWidth;
    }
}
