package format;

/** A count followed by its unit name, as the gift texts show it ("3" and the unit). */
public final class CountFormatUtil {
    private CountFormatUtil() {
    }

    public static String formatCount(long count, String unitName) {
        return unitName == null ? String.valueOf(count) : count + unitName;
    }
}
