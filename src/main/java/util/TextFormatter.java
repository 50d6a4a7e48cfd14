package util;

import java.util.Locale;

/** The account page's texts: the VIP time left and the stored subscription title. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The VIP time left (vipLastTimeDiff, guess: in seconds, as the heartbeat's interval is) as
     * days, hours and minutes: "12d 03h 20m".
     */
    public static String formatTimeDiff(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        return String.format(Locale.US, "%dd %02dh %02dm", days, hours, minutes);
    }

    /** The stored subscription title as shown: on one line, without surrounding blanks. */
    public static String formatSubscribeInfo(String info) {
        return info == null ? "" : info.replaceAll("\\s+", " ").trim();
    }
}
