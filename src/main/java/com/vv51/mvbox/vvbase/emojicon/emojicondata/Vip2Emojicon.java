/*
 * Holds a fixed table of sixteen text codes, each paired through Emojicon.fromChars with a
 * drawable resource id from the generated R class, and built once when the class is initialized.
 */
package com.vv51.mvbox.vvbase.emojicon.emojicondata;

import com.vv51.mvbox.R;

public class Vip2Emojicon {
    /**
     * Array order follows the drawable suffix, not the code: DATA[0] pairs "/B002" with
     * icon_emotion_3_1 and DATA[2] pairs "/B001" with icon_emotion_3_3, so anything reading by
     * index sees this order.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            Emojicon.fromChars("/B002", R.drawable.icon_emotion_3_1),
            Emojicon.fromChars("/B005", R.drawable.icon_emotion_3_2),
            Emojicon.fromChars("/B001", R.drawable.icon_emotion_3_3),
            Emojicon.fromChars("/B003", R.drawable.icon_emotion_3_4),
            Emojicon.fromChars("/B011", R.drawable.icon_emotion_3_5),
            Emojicon.fromChars("/B007", R.drawable.icon_emotion_3_6),
            Emojicon.fromChars("/B021", R.drawable.icon_emotion_3_7),
            Emojicon.fromChars("/B014", R.drawable.icon_emotion_3_8),
            Emojicon.fromChars("/B004", R.drawable.icon_emotion_3_9),
            Emojicon.fromChars("/B017", R.drawable.icon_emotion_3_10),
            Emojicon.fromChars("/B020", R.drawable.icon_emotion_3_11),
            Emojicon.fromChars("/B024", R.drawable.icon_emotion_3_12),
            Emojicon.fromChars("/B010", R.drawable.icon_emotion_3_13),
            Emojicon.fromChars("/B022", R.drawable.icon_emotion_3_14),
            Emojicon.fromChars("/B029", R.drawable.icon_emotion_3_15),
            Emojicon.fromChars("/B030", R.drawable.icon_emotion_3_16),
    };
}
