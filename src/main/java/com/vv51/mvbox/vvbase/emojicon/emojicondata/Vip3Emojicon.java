/*
 * Holds a fixed table of eight text codes, each paired through Emojicon.fromChars with a drawable
 * resource id, built once at class initialization.
 */
package com.vv51.mvbox.vvbase.emojicon.emojicondata;

import com.vv51.mvbox.R;

public class Vip3Emojicon {
    /**
     * Entry i uses icon_emotion_4_(i+1); the trailing comma and blank line are legal in a Java
     * array initializer.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromChars("/B060", R.drawable.icon_emotion_4_1),
            Emojicon.fromChars("/B062", R.drawable.icon_emotion_4_2),
            Emojicon.fromChars("/B063", R.drawable.icon_emotion_4_3),
            Emojicon.fromChars("/B065", R.drawable.icon_emotion_4_4),
            Emojicon.fromChars("/B066", R.drawable.icon_emotion_4_5),
            Emojicon.fromChars("/B067", R.drawable.icon_emotion_4_6),
            Emojicon.fromChars("/B068", R.drawable.icon_emotion_4_7),
            Emojicon.fromChars("/B069", R.drawable.icon_emotion_4_8),

    };
}
