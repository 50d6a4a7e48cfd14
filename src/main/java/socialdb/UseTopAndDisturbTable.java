package socialdb;

import com.vv51.mvbox.db2.module.UseTopAndDisturbInfo;

/** The pin-to-top and do-not-disturb settings, one row per user and other user. */
public class UseTopAndDisturbTable extends SocialTable<UseTopAndDisturbInfo> {

    public UseTopAndDisturbTable() {
        super("social_use_top_disturb", UseTopAndDisturbInfo.class, "userId TEXT", "toUserId TEXT");
    }

    public UseTopAndDisturbInfo queryUseTopAndDisturbInfo(String userId, String toUserId) {
        return queryOne("userId=? and toUserId=?", userId, toUserId);
    }
}
