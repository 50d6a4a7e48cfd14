package android.app;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * A page shown as a tab of the main screen (a child activity of VvTabActivity).
 */
public class VvTabChildActivity extends BaseFragmentActivity {

    /**
     * A tab page recreated from saved state does not set itself up: the main screen restarts
     * from WelcomeActivity then, so the page finishes and answers true.
     */
    protected boolean restoreMainActivity(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }
        finish();
        return true;
    }
}
