package com.vv51.mvbox.svideo.assets.datas;

import java.util.List;

/** A caption style file of the short video assets: its "textLabelSettings" list. */
public class TextLabelStylesBean {

    private List<TextLabelStyle> textLabelSettings;

    public List<TextLabelStyle> getTextLabelSettings() {
        return textLabelSettings;
    }

    public void setTextLabelSettings(List<TextLabelStyle> textLabelSettings) {
        this.textLabelSettings = textLabelSettings;
    }
}
