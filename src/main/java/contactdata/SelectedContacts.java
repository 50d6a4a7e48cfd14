package contactdata;

import com.vv51.mvbox.module.SpaceUser;

/** The contact picker's shared selection: the user the launcher asks to have picked already. */
public final class SelectedContacts {

    private static SpaceUser defaultSelected;

    private SelectedContacts() {
    }

    public static SpaceUser getDefaultSelected() {
        return defaultSelected;
    }

    public static void setDefaultSelected(SpaceUser user) {
        defaultSelected = user;
    }
}
