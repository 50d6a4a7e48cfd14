package jq;

/**
 * A K-room show bus event naming a user whose follow state changed elsewhere: the room's follow
 * button reloads the state when it is its anchor.
 */
public class UserIdEvent {

    private final String userId;

    public UserIdEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
