package showui;

import android.os.Bundle;

public class NullGiftFragment implements GiftFragmentBase {
    private static final NullGiftFragment INSTANCE = new NullGiftFragment();

    public static NullGiftFragment getInstance() {
        return INSTANCE;
    }

    /** No room screen is open: nothing to hand on. */
    @Override
    public Bundle getShowContext() {
        return null;
    }

    @Override
    public void onAnchorFollowed() {
    }
}
