package com.vv51.mvbox.svideo.assets.datas;

import java.util.List;

/** A text colour file of the short video assets: its "textColor" list. */
public class TextColorStyle {

    private List<TextColorBean> textColor;

    public List<TextColorBean> getTextColor() {
        return textColor;
    }

    public void setTextColor(List<TextColorBean> textColor) {
        this.textColor = textColor;
    }

    /** One colour that captions can take. */
    public static class TextColorBean {

        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
