package apptop;

import android.content.Context;

import com.vv51.mvbox.difference.IAppConfigService;

/** The build settings of this app ("/app/appConfig"): the mvbox app, as its storage root names it. */
public class AppConfigProvider implements IAppConfigService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getAppName() {
        return "mvbox";
    }
}
