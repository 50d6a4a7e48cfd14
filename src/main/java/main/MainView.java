/*
 * Lets the presenter register itself (MainPresenterImpl.start calls setPresenter) and hand over
 * the loaded user config and left-menu task responses.
 */
package main;

import com.vv51.mvbox.repository.entities.UserExtConfigRsp;
import com.vv51.mvbox.repository.entities.http.LeftMenuLiveTaskRsp;

/**
 * MainActivity as its presenter sees it.
 */
public interface MainView {

    void setPresenter(MainPresenter presenter);

    void onUserExtConfigLoaded(UserExtConfigRsp userExtConfigRsp);

    void onLeftMenuTask(LeftMenuLiveTaskRsp leftMenuLiveTaskRsp);
}
