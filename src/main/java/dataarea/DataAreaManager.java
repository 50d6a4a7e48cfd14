package dataarea;

import com.obleria.base.model.UserInfo;

import session.UserSession;

/** The signed-in user's data area (region): the one the region page saved last. 0 while no one is signed in. */
public class DataAreaManager {

    private static final DataAreaManager INSTANCE = new DataAreaManager();

    public static DataAreaManager getInstance() {
        return INSTANCE;
    }

    public int getCurrentDataArea() {
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        return userInfo == null ? 0 : userInfo.getDataArea();
    }

    /** The region page saved this data area for the signed-in user. */
    public void setSelectedCode(int dataArea) {
        UserInfo userInfo = UserSession.INSTANCE.getUserInfo();
        if (userInfo != null) {
            userInfo.setDataArea(dataArea);
        }
    }
}
