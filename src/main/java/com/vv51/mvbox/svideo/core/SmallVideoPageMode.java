/*
 * Page modes: in EDITOR, out-of-range text shows only for OUT_RANGE_CAPTION or OUT_RANGE_TEXT; in
 * CAPTION_EDITOR it always shows; otherwise never.
 */
package com.vv51.mvbox.svideo.core;

import ga0.EditMode;

public enum SmallVideoPageMode {
    NONE, EDITOR, CAPTION_EDITOR, COVER_CAPTION_EDITOR;

    public boolean canShowCaptionTextOutRange(EditMode rt) {
        if (this == EDITOR) {
            return rt == EditMode.OUT_RANGE_CAPTION || rt == EditMode.OUT_RANGE_TEXT;
        } else {
            return this == CAPTION_EDITOR;
        }
    }
}
