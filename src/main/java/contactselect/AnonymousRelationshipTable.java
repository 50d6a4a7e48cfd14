package contactselect;

import java.util.List;

import contactdata.SelectedEntry;

/** The contact picker as its pages see it: its mode, its group, the selection and its limit. */
public interface AnonymousRelationshipTable {

    long getGroupId();

    void onSelectionChanged();

    String[] getSelectedEnableUsers();

    int getFromPage();

    List<SelectedEntry> getSelectedEntries();

    void resetContacts();

    void refreshContacts();

    boolean isSelectionFull();

    String getSelectedSummary();
}
