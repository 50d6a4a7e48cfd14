package memberlist;

import java.util.List;

import memberitem.MemberItem;

/**
 * A screen listing a group's members to pick from: {@link #getMembers()} holds the picked ones,
 * which the list adds to and takes from as rows are ticked, then asks the screen to update its
 * action.
 */
public interface GroupMemberListView {

    void refreshEmptyState();

    String[] getStatParams();

    long getGroupId();

    void onListRefresh();

    boolean isLoadMoreEnabled();

    String getEmptyHint();

    void updateDeleteButtonState();

    List<MemberItem> getMembers();

    int getFromPage();

    String pageName();
}
