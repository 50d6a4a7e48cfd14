package countrycode;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.login.phonecode.CountryPhoneCodeActivity;

/** Opens the country calling-code list; the picked code comes back to [activity] as request 801's "code". */
public final class CountryCodeNavigator {

    public static final int REQUEST_CODE = 801;

    private CountryCodeNavigator() {
    }

    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryPhoneCodeActivity.class), REQUEST_CODE);
    }
}
