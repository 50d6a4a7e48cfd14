package samecity;

/**
 * The same-city tab's state in a title bar: which of its two views is selected (0 the city's feed,
 * 1 study).
 */
public class SameCityDataViewHolder {

    private int selectedTab;

    public void selectTab(int tab) {
        selectedTab = tab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** A title bar's same-city view: told to show the city's data again. */
    public interface SameCityView {
        void refresh();
    }
}
