package splash;

import android.app.Activity;

import com.vv51.mvbox.R;

/**
 * The plain splash: the welcome layout with its background, nothing more to bind.
 */
public class DefaultWelcomeView implements WelcomeView {

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void attach(Activity activity) {
    }
}
