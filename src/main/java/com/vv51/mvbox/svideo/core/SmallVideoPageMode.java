package com.vv51.mvbox.svideo.core;

import editor.RangeType;

public enum SmallVideoPageMode {
    NONE, EDITOR, CAPTION_EDITOR, COVER_CAPTION_EDITOR;

    /**
     * EDITOR accepts only the two out-of-range types. CAPTION_EDITOR accepts any type, null
     * included. The other modes never do.
     */
    public boolean canShowCaptionTextOutRange(RangeType rt) {
        if (this == EDITOR) {
            return rt == RangeType.OUT_RANGE_CAPTION || rt == RangeType.OUT_RANGE_TEXT;
        } else {
            return this == CAPTION_EDITOR;
        }
    }
}
