package service;

/** The user's city setting on the server. */
public interface CityService {
    /** Whether the user's city is hidden in the space: 1 hidden, 0 shown. */
    void sendCityFlag(short flag);
}
