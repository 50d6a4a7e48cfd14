package worksplayer;

import com.vv51.mvbox.module.Spaceav;

/** The work page callback's default answers to the page's events: nothing to do. */
public class ChannelAuthUtil {

    public static void onEvent(Object callback, SavePlayPresenter event) {
    }

    public static void onTimeEvent(Object callback, int index, long time) {
    }

    public static void onFlagEvent(Object callback, boolean flag) {
    }

    public static void onPairEvent(Object callback, int firstIndex, int secondIndex) {
    }

    public static void onBoolEvent(Object callback, boolean value) {
    }

    public static void onSpaceavEvent(Object callback, Spaceav spaceav) {
    }
}
