package samecity;

/** The title bar that a {@link SameCityDataView} belongs to (the bars with a same-city tab). */
public interface SameCityDataProvider {
}
