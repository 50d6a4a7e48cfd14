package feedtabs;

/**
 * A feed tab's key as the title bars report it: the page tag, then the position key when there is
 * one ("4", "-100", "4_2").
 */
public final class TabComBuilder {

    private TabComBuilder() {
    }

    public static String build(int pageTag, String positionKey) {
        return positionKey == null || positionKey.isEmpty() ? String.valueOf(pageTag) : pageTag + "_" + positionKey;
    }
}
