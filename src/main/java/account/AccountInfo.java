package account;

import session.UserSession;

/** The signed-in account, as the login reports and the give-flow request name it (its user id). */
public enum AccountInfo {
    Instance;

    public long getFlowValue() {
        return UserSession.INSTANCE.getUserId();
    }

    public String getStatValue() {
        return String.valueOf(UserSession.INSTANCE.getUserId());
    }
}
