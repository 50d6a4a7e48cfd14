/*
 * Holds one text formatting state (bold, italic, underline, size, colour, alignment, indent, list
 * kind) in plain fields, and needUpdate compares two states field by field.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.util.StringUtils;

public class FontState {
   private boolean bold;
    private int fontSize;
    /**
     * Black is the initial colour and the one setForeColor falls back to for an empty value.
     */
    private String foreColor = "#000000";
    private int indent;
    private boolean italic;
    private int justify = 0;
    private int textList;
    private boolean underline;

    public int getFontSize() {
        return fontSize;
    }

    public String getForeColor() {
        return foreColor;
    }

    public int getIndent() {
        return indent;
    }

    public int getJustify() {
        return justify;
    }

    public int getTextList() {
        return textList;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * Returns true when state is this same object or when any of the eight fields differs; colours
     * are compared as exact strings, so "#000000" and "#000" count as different. state must be
     * non-null because its getters are called.
     */
    public boolean needUpdate(FontState state) {
        if (this == state || getFontSize() != state.getFontSize() || !getForeColor().equals(state.getForeColor()) || isBold() != state.isBold() || isUnderline() != state.isUnderline() || isItalic() != state.isItalic() || getJustify() != state.getJustify() || getIndent() != state.getIndent() || getTextList() != state.getTextList()) {
            return true;
        }
        return false;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setForeColor(String foreColor) {
        // An empty colour is stored as black instead, so getForeColor never hands back an empty
        // string.
        if (StringUtils.isEmpty(foreColor)) {
            foreColor = "#000000";
        }
        this.foreColor = foreColor;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setJustify(int justify) {
        this.justify = justify;
    }

    public void setTextList(int textList) {
        this.textList = textList;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }
}
