package login;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obleria.base.model.UserInfo;

/** The sign-in service the router hands out under /login/service. */
public interface LoginService extends IProvider {

    /** The signed-in user, null when no one is signed in. */
    UserInfo getUserInfo();
}
