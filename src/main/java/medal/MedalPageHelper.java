package medal;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** The space's medal row: opens the user's medal page and answers its address (the click's tag). */
public final class MedalPageHelper {

    private MedalPageHelper() {
    }

    public static String getMedalUrl(Context context, String userId) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getMyMedalPageUrl(userId);
        WebPageActivity.openWebPageDefault(context, context.getString(R.string.space_medal_title), url);
        return url;
    }
}
