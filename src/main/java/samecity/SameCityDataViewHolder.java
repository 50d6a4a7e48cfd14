package samecity;

/** The same-city tab's data view of a title bar (the bars that have the tab). */
public final class SameCityDataViewHolder {

    private SameCityDataViewHolder() {
    }

    /** A title bar's same-city view: told to show the city's data again. */
    public interface SameCityView {
        void refresh();
    }
}
