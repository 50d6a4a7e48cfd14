package com.vv51.mvbox.home.recommend;

import com.vv51.mvbox.R;

/**
 * What an article channel header lists and how it looks: the channel type (1 the special
 * channels) and the style's background and edit icon.
 */
public class ChannelConfig {

    /** The header's look: its background and its edit button's icon. */
    public static class Style {
        public static final Style DEFAULT = new Style(R.color.white, R.drawable.bt_edit);

        private final int backgroundRes;
        private final int editIconRes;

        public Style(int backgroundRes, int editIconRes) {
            this.backgroundRes = backgroundRes;
            this.editIconRes = editIconRes;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getEditIconRes() {
            return editIconRes;
        }
    }

    public static final ChannelConfig DEFAULT = new ChannelConfig(0, Style.DEFAULT);

    private final int channelType;
    private final Style style;

    public ChannelConfig(int channelType, Style style) {
        this.channelType = channelType;
        this.style = style;
    }

    public int getChannelType() {
        return channelType;
    }

    public Style getStyle() {
        return style;
    }
}
