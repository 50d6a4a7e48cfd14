package u50;

import com.vv51.mvbox.BaseFragmentActivity;

import logging.Logger;

/** Opens the room square (the list of K-rooms). */
public final class ActivityClassRegistry {
    private static final Logger logger = Logger.create(ActivityClassRegistry.class);

    private ActivityClassRegistry() {
    }

    /** The room square screen is not in the tree: nothing opens. */
    public static void openRoomSquare(BaseFragmentActivity activity) {
        logger.info("openRoomSquare(): no room square screen");
    }
}
