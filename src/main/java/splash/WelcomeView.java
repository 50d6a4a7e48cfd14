package splash;

import android.app.Activity;

/**
 * The splash shown by WelcomeActivity while services start.
 */
public interface WelcomeView {

    /** The layout WelcomeActivity sets as its content view. */
    int getContentView();

    /** Called once the content view is set. */
    void attach(Activity activity);
}
