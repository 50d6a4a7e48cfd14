package space;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/**
 * The space's auth row and badge: opens the certification page (Conf's certificate address; which
 * page the program meant is not in the tree, a guess).
 */
public final class AuthPageHelper {

    private AuthPageHelper() {
    }

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        WebPageActivity.openWebPageDefault(context, context.getString(R.string.space_auth_title), conf.getCertificateWeexUrl());
    }
}
