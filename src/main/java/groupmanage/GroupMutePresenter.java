package groupmanage;

/** Loads a group's muted members (a page more when append) and sets the whole group's mute. */
public interface GroupMutePresenter {

    void loadMembers(boolean append);

    void setMuteAll(boolean mute);

    void removeMute(int position, long userId);
}
