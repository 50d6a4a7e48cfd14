package u50;

import com.vv51.mvbox.BaseFragmentActivity;

import logging.Logger;

/** Opens a family's home page. */
public final class FamilyNavigator {
    private static final Logger logger = Logger.create(FamilyNavigator.class);

    private FamilyNavigator() {
    }

    /** The family home screen is not in the tree: nothing opens. */
    public static void openFamilyHome(BaseFragmentActivity activity, long familyId, String fromUrl) {
        logger.info("openFamilyHome(): no family home screen, family " + familyId);
    }
}
