package apptop;

import android.content.Context;

import com.vv51.mvbox.login.channel.IGoogle;

/** Google sign-in ("/google/login"): the sign-in SDK is not in the build, so there is no id token. */
public class GoogleLoginProvider implements IGoogle {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getIdToken() {
        return null;
    }
}
