package contactpage;

import android.view.View;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;

import java.util.ArrayList;
import java.util.List;

import contactdata.SelectedContacts;
import contactdata.SelectedEntry;
import contactselect.AnonymousRelationshipTable;

/**
 * The contact picker's selection: the users and groups its pages picked, in the order they were
 * picked, with the launcher's default pick added while it is set.
 */
public class ContactAdapter {

    private final AnonymousRelationshipTable host;
    private final View rootView;
    private final List<SelectedEntry> selectedEntries = new ArrayList<>();

    public ContactAdapter(AnonymousRelationshipTable host, View rootView) {
        this.host = host;
        this.rootView = rootView;
        refreshSelected();
    }

    public List<SelectedEntry> getSelectedEntries() {
        return selectedEntries;
    }

    public List<SpaceUser> getSelectedUsers() {
        List<SpaceUser> users = new ArrayList<>();
        for (SelectedEntry entry : selectedEntries) {
            if (entry.getUser() != null) {
                users.add(entry.getUser());
            }
        }
        return users;
    }

    public List<GroupBaseInfo> getSelectedGroups() {
        List<GroupBaseInfo> groups = new ArrayList<>();
        for (SelectedEntry entry : selectedEntries) {
            if (entry.getGroup() != null) {
                groups.add(entry.getGroup());
            }
        }
        return groups;
    }

    /** Adds the launcher's default pick when it is set and not picked yet. */
    public void refreshSelected() {
        SpaceUser defaultSelected = SelectedContacts.getDefaultSelected();
        if (defaultSelected == null) {
            return;
        }
        for (SelectedEntry entry : selectedEntries) {
            if (entry.isUser(defaultSelected)) {
                return;
            }
        }
        selectedEntries.add(new SelectedEntry(defaultSelected));
    }

    /** Drops every pick. */
    public void resetContacts() {
        selectedEntries.clear();
    }

    /** Reads the picks again (the default pick comes back while it is set). */
    public void refreshContacts() {
        refreshSelected();
    }

    /** The picked names, as "A, B, C". */
    public String getSelectedSummary() {
        StringBuilder summary = new StringBuilder();
        for (SelectedEntry entry : selectedEntries) {
            if (summary.length() > 0) {
                summary.append(", ");
            }
            summary.append(entry.getName());
        }
        return summary.toString();
    }
}
