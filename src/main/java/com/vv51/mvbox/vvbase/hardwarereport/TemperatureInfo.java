package com.vv51.mvbox.vvbase.hardwarereport;

/** The temperature (degrees Celsius) of one thermal zone, named by the zone's type. */
public class TemperatureInfo {
    private final String type;
    private final float temperature;

    public TemperatureInfo(String type, float temperature) {
        this.type = type;
        this.temperature = temperature;
    }

    public String getType() {
        return type;
    }

    public float getTemperature() {
        return temperature;
    }
}
