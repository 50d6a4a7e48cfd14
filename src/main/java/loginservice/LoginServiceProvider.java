package loginservice;

import android.content.Context;

import com.obleria.base.model.UserInfo;

import login.LoginService;
import session.UserSession;

/** The /login/service provider of the route tables: the user of the session. */
public class LoginServiceProvider implements LoginService {

    @Override
    public void init(Context context) {
    }

    @Override
    public UserInfo getUserInfo() {
        return UserSession.INSTANCE.getUserInfo();
    }
}
