package contactdata;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;

/** One picked contact (a user or a group) of the contact picker; its pages' adapter fills it. */
public class SelectedEntry {

    private final SpaceUser user;
    private final GroupBaseInfo group;

    public SelectedEntry(SpaceUser user) {
        this.user = user;
        this.group = null;
    }

    public SelectedEntry(GroupBaseInfo group) {
        this.user = null;
        this.group = group;
    }

    /** The user picked, null for a group. */
    public SpaceUser getUser() {
        return user;
    }

    /** The group picked, null for a user. */
    public GroupBaseInfo getGroup() {
        return group;
    }

    public String getName() {
        return user != null ? user.getNickName() : group.getName();
    }

    /** Whether this entry is the given user (same user id). */
    public boolean isUser(SpaceUser other) {
        return user != null && other != null && user.getUserID() != null && user.getUserID().equals(other.getUserID());
    }
}
