package u50;

import com.vv51.mvbox.BaseFragmentActivity;

import logging.Logger;

/** Opens the editor of the logged-in user's personal information. */
public final class UserProfileEditor {
    private static final Logger logger = Logger.create(UserProfileEditor.class);

    private UserProfileEditor() {
    }

    /** The personal information editor is not in the tree: nothing opens. */
    public static void open(BaseFragmentActivity activity, String userId) {
        logger.info("open(): no personal information editor, user " + userId);
    }
}
