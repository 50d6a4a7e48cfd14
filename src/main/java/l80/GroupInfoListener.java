package l80;

import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;

/** The group welcome page: told the group's info once loaded and the welcome once chosen. */
public interface GroupInfoListener {

    void onGroupInfoLoaded(GroupInfoRsp.GroupInfoBean bean);

    void onWelcomeChosen(int welcomeType, String customWelcome);
}
