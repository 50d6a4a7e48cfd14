package areaswitch;

/** Loads the area switch page's provinces, their cities and the city of a position. */
public interface AreaSwitchPresenter {

    void start();

    void loadCities(int groupPos, long provinceCode);

    void requestCityByLocation(double latitude, double longitude);
}
