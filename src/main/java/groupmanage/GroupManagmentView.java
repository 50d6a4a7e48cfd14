package groupmanage;

/** The group management screen: told the switches the server took. */
public interface GroupManagmentView {

    void onAutoShareLiveLoaded(boolean enabled);

    void onAutoShareWorkLoaded(boolean enabled);

    void onInviteFriendLoaded(boolean enabled);
}
