package chatconfig;

import com.vv51.mvbox.db2.module.UseTopAndDisturbInfo;

import socialdb.UseTopAndDisturbTable;

/** The user's pin-to-top and do-not-disturb setting for each other user, from the social database. */
public final class UseTopAndDisturbManager {

    private static final UseTopAndDisturbManager INSTANCE = new UseTopAndDisturbManager();

    private final UseTopAndDisturbTable table = new UseTopAndDisturbTable();

    private UseTopAndDisturbManager() {
    }

    public static UseTopAndDisturbManager getInstance() {
        return INSTANCE;
    }

    /** The setting the user made for the other user, or null when there is none. */
    public UseTopAndDisturbInfo queryUseTopAndDisturbInfo(String userId, String toUserId) {
        return table.queryUseTopAndDisturbInfo(userId, toUserId);
    }
}
