package com.vv51.mvbox.svideo.comment.view;

import android.content.Context;

/** Folds a long comment: its first characters (counted in code points, so emoji stay whole). */
final class MultipleUserInfoDao {

    private MultipleUserInfoDao() {
    }

    static CharSequence truncate(Context context, CharSequence text, int maxCodePoints) {
        String s = text.toString();
        if (s.codePointCount(0, s.length()) <= maxCodePoints) {
            return text;
        }
        return text.subSequence(0, s.offsetByCodePoints(0, maxCodePoints));
    }
}
