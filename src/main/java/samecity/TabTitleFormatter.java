package samecity;

/** The title of a tab that opens a panel (find, same city): the name with the panel's down mark. */
public final class TabTitleFormatter {

    private static final String PANEL_MARK = " \u25BE";

    private TabTitleFormatter() {
    }

    public static String format(String name) {
        return name + PANEL_MARK;
    }
}
