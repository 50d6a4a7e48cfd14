package com.vv51.mvbox.svideo.assets.datas;

/** One caption style of the short video assets, read from their JSON files. */
public class TextLabelStyle {

    private String uuid;
    private String textColor;
    private String showColor;
    private float outlineWidth;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** The caption's text colour, as "#RRGGBB" or "#AARRGGBB". */
    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /** The colour its swatch shows in the style list. */
    public String getShowColor() {
        return showColor;
    }

    public void setShowColor(String showColor) {
        this.showColor = showColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }
}
