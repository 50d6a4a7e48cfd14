package miclayout;

import com.vv51.mvbox.vvlive.constfile.Const;

/**
 * The mic layouts of a live room: the layout type the room server set, and the layout code sets
 * that the first prefer layouts (0 to 5) offer.
 */
public class MicLayoutConfig {
    private static final MicLayoutConfig INSTANCE = new MicLayoutConfig();

    private int mLayoutType;
    private final MicLayoutStrategy mLayoutStrategy = new MicLayoutStrategy();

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

    /** The audience may apply for a mic's place (the seats) where the room has them. */
    public boolean isMuchMicLinkEnabled() {
        return isSeatsEnabled();
    }

    /** Whether the anchor's mic is the room's main cast view: no setting of it is in the tree, so not. */
    public boolean isSupportMainCast() {
        return false;
    }

    /** The audience's empty places show the apply placeholder where the room has seats (the anchor is not read: a guess). */
    public boolean usePlaceHolder(int anchorId) {
        return isMuchMicLinkEnabled();
    }

    public MicLayoutStrategy getLayoutStrategy() {
        return mLayoutStrategy;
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
