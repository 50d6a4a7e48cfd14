package settingsmodule;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.http.BlackListRsp;

/** The black list page as its presenter sees it (PrivateBlackListActivity). */
public interface BlackListView {

    void onBlackListLoaded(BlackListRsp rsp);

    void onUserRemoved(SpaceUser user);

    void setLoading(boolean loading);

    void onNetworkError();
}
