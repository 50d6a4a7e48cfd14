package com.vv51.mvbox.repository.entities.http;

public class VpTypeFaceRsp extends Rsp {

    /** A typeface of the article list (JSON names guessed: the tree names none). */
    public static class VpTypeItemRsp {
        private long fontId;
        private String name;
        /** The font list's row kind: 0 a font, 1 the list's title, 2 the recommended fonts' header. */
        private int viewType;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public long getFontId() {
            return fontId;
        }

        public void setFontId(long fontId) {
            this.fontId = fontId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
