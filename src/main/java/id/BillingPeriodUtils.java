/*
 * Matches the whole period against one pattern, reads the number and the unit letter, and names
 * the unit, adding an s unless the number is exactly 1; null gives an empty string, and anything
 * that does not match comes back as given.
 */
package id;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The store's ISO 8601 billing periods (P1W, P1M, P3M, P1Y, P7D) as words: "week", "month", "3 months". */
public class BillingPeriodUtils {

    private static final Pattern PERIOD = Pattern.compile("P(\\d+)([DWMY])");

    public static String formatPeriod(String period) {
        if (period == null) {
            return "";
        }
        Matcher m = PERIOD.matcher(period);
        if (!m.matches()) {
            return period;
        }
        int count = Integer.parseInt(m.group(1));
        String unit;
        switch (m.group(2)) {
            case "D":
                unit = "day";
                break;
            case "W":
                unit = "week";
                break;
            case "M":
                unit = "month";
                break;
            default:
                unit = "year";
                break;
        }
        // P3M gives "3 months", P01M gives "month", and P0D gives "0 days".
        return count == 1 ? unit : count + " " + unit + "s";
    }
}
