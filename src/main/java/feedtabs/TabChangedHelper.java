package feedtabs;

/** Told by a feed page's title bar which tab is shown, by its tab key ({@link TabComBuilder}). */
public interface TabChangedHelper {

    void onTabChanged(String com);
}
