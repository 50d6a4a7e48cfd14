package miclayout;

import com.vv51.mvbox.vvlive.constfile.Const;

/**
 * The mic layouts of a live room: the layout type the room server set, and the layout code sets
 * that the first prefer layouts (0 to 5) offer.
 */
public class MicLayoutConfig {
    private static final MicLayoutConfig INSTANCE = new MicLayoutConfig();

    private int mLayoutType;

    public static MicLayoutConfig getInstance() {
        return INSTANCE;
    }

    public void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
    }

    /** Seats join the mics only in a room whose server set a layout type other than 0 (guess). */
    public boolean isSeatsEnabled() {
        return mLayoutType != 0;
    }

    public int[] getDefaultLayoutCodes() {
        return Const.LayoutCodeSets.primaryCodes;
    }

    public int[] getSecondLayoutCodes() {
        return Const.LayoutCodeSets.secondaryCodes;
    }

    public int[] getThirdLayoutCodes() {
        return Const.LayoutCodeSets.tertiaryCodes;
    }

    public int[] getMultiLayoutCodes() {
        return Const.LayoutCodeSets.quaternaryCodes;
    }

    /** A stored prefer layout is one of 0 to 9; anything else falls back to 0. */
    public int getValidLayout(int layout) {
        return layout >= 0 && layout <= 9 ? layout : 0;
    }
}
