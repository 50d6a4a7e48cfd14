package groupmembers;

/** Told when the group's members changed (the list is then loaded again). */
public interface GroupMemberListener {

    void onGroupChanged();
}
