/*
 * Keeps one NotRecvDynamic per user as JSON in a row keyed by userId. Reads use the user id the
 * caller passes, while writes key the row by the logged-in user id. Inserting is the same
 * update-or-insert as updating.
 */
package socialdb;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.util.HttpResponseChecker;

/** The logged-in user's unread dynamics as the social process counts them (one row per user). */
public class UserDynamicTable extends SocialTable<NotRecvDynamic> {

    public UserDynamicTable() {
        this(null);
    }

    public UserDynamicTable(SQLiteDatabase db) {
        super(db, "social_user_dynamic", NotRecvDynamic.class, "userId TEXT");
    }

    public NotRecvDynamic queryNotRecvDynamic(String userId) {
        return queryOne("userId=?", userId);
    }

    public boolean insertNotRecvDynamic(NotRecvDynamic info) {
        return updateNotRecvDynamic(info);
    }

    public boolean updateNotRecvDynamic(NotRecvDynamic info) {
        String userId = HttpResponseChecker.getLoginUserId();
        return save(toValues(info, userId), "userId=?", userId);
    }
}
