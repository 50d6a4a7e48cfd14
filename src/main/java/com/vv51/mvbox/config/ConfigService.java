package com.vv51.mvbox.config;

import android.content.Context;

import com.vv51.mvbox.service.ServiceFactory;

import java.util.List;

/**
 * ConfigEngine's config of type 5: what a K-room user's identity codes allow. The codes are the
 * ones KRoomUser gives icons to: 1000 room owner, 1001 guest, 1002 manager, 1003 field control,
 * 9001 patrol.
 */
public class ConfigService implements Config {

    private static final long ROOM_OWNER = 1000L;
    private static final long MANAGER = 1002L;
    private static final long PATROL = 9001L;

    public ConfigService(Context context, ServiceFactory serviceFactory) {
    }

    @Override
    public boolean loadConfig() {
        return true;
    }

    /** Whether the user may run the room itself (break it up, keep it open): the room owner. */
    public boolean hasUserType(List<Long> userTypes) {
        return has(userTypes, ROOM_OWNER);
    }

    /** The room owner or a manager. */
    public boolean isManager(List<Long> userTypes) {
        return has(userTypes, ROOM_OWNER) || has(userTypes, MANAGER);
    }

    /** A room manager. */
    public boolean isAdmin(List<Long> userTypes) {
        return has(userTypes, MANAGER);
    }

    /** Above the room's managers: the room owner or a patrol. */
    public boolean isRootAdmin(List<Long> userTypes) {
        return has(userTypes, ROOM_OWNER) || has(userTypes, PATROL);
    }

    private static boolean has(List<Long> userTypes, long type) {
        return userTypes != null && userTypes.contains(type);
    }
}
