package feedtabs;

/** Told by a feed page's title bar which tab is shown, by its tab key ({@link TabComBuilder}). */
public interface TabChangedHelper {

    void onTabChanged(String com);

    /** The bar's more icon was tapped, for a bar whose more menu is its page's. */
    default void onMoreIconClick() {
    }
}
