package com.vv51.mvbox.util;

import java.util.HashMap;
import java.util.Map;

/** User infos the record screen looked up, by user id; cleared when the record screen is released. */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private final Map<String, Object> userInfos = new HashMap<>();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The id of this run of the program, which the reports carry. */
    public String getSessionId() {
        return statistics.EventTracker.getSessionId();
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public String getUserId() {
        return HttpResponseChecker.getLoginUserId();
    }

    public synchronized void clear() {
        userInfos.clear();
    }
}
