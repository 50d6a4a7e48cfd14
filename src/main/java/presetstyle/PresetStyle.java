package presetstyle;

/**
 * A preset text style of the caption editor: the style's id (its uuid in the short video assets'
 * stroke/shadow presets) and its parameters (the style's text colour: a guess, the tree says
 * nothing of what a preset carries). The default entry has neither.
 */
public class PresetStyle {
    private final String styleId;
    private final String styleParams;
    private final String showColor;

    public PresetStyle(String styleId, String styleParams, String showColor) {
        this.styleId = styleId;
        this.styleParams = styleParams;
        this.showColor = showColor;
    }

    /** The key a style is found by: its id and parameters together. */
    public static String buildKey(String styleId, String styleParams) {
        return (styleId == null ? "" : styleId) + "|" + (styleParams == null ? "" : styleParams);
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleParams() {
        return styleParams;
    }

    /** The colour its swatch shows; null for the default entry. */
    public String getShowColor() {
        return showColor;
    }
}
