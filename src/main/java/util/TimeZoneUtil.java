package util;

import java.util.TimeZone;

/** The device's time zone id (e.g. "Europe/Moscow"), sent as X-TIMEZONE. */
public final class TimeZoneUtil {

    public static final String timeZone = TimeZone.getDefault().getID();

    private TimeZoneUtil() {
    }
}
