package showui;

public class NullGiftFragment implements GiftFragmentBase {
    private static final NullGiftFragment INSTANCE = new NullGiftFragment();

    public static NullGiftFragment getInstance() {
        return INSTANCE;
    }
}
