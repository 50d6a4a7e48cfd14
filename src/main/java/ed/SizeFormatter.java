package ed;

import java.util.Locale;

/** A byte count as B, KB, MB or GB with one decimal, the separator put between number and unit. */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String format(long bytes, String separator) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        return number + separator + UNITS[unit];
    }
}
