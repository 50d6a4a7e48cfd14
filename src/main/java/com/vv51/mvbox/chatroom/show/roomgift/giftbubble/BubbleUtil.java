package com.vv51.mvbox.chatroom.show.roomgift.giftbubble;

import android.content.Context;

/** Sizes of the gift bubbles. */
public final class BubbleUtil {

    private BubbleUtil() {
    }

    /** dp to pixels at the screen's density. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
