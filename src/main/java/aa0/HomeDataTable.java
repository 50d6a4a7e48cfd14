package aa0;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.login.LoginManager;

import rx.Observable;

/**
 * Whether the My tab offers to tidy up the drafts: the signed-in user has short video drafts kept
 * on the device (the dialog's button opens the drafts box).
 */
public class HomeDataTable {

    public static Observable<Boolean> queryNeedCleanTip(DBReader dbReader) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        UserInfo userInfo = loginManager == null ? null : loginManager.queryUserInfo();
        if (dbReader == null || userInfo == null) {
            return Observable.just(false);
        }
        return dbReader.querySVideoDraftCountByUserId(userInfo.getUserId()).map(count -> count != null && count > 0);
    }
}
