/*
 * Feeds an update answer straight into the main screen's subscriber and follows the dialog it
 * opens. The cancel button must be visible. Tapping the action must start a market: intent for the
 * app's own package and remove the dialog. A second identical answer must add no dialog.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.VersionUpdateInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.VersionUpdateSubscriber;

/**
 * The version-update dialog of the accelerator's main screen: the server's table offering an update
 * tip for this version opens it (with a cancel); updating opens the app's store page and closes it;
 * a second tip the same day shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDialogFragmentTest {

    @Test
    public void anUpdateTipOpensTheStorePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The installed version code serves as both bounds of the tip's range, so the tip covers
        // exactly this version.
        long version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        // retCode 1000 with a single updateTip entry; the tip's other fields are left out.
        String answer = "{\"retCode\":1000,\"result\":{\"updateTip\":[{\"versionNumberLowest\":" + version
                + ",\"versionNumberHighest\":" + version + "}]}}";
        VersionUpdateSubscriber subscriber = new VersionUpdateSubscriber(activity.getViewModel());

        subscriber.onNext(JSON.parseObject(answer, VersionUpdateInfoBean.class));
        // Each onNext is followed by idling the main looper, so the dialog transactions run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        VersionUpdateDialogFragment dialog = (VersionUpdateDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog");
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.tv_cancel).getVisibility());

        dialog.requireView().findViewById(R.id.tv_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent here; no activity actually opens.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // Not added: the action tap dismissed the dialog.
        assertFalse(dialog.isAdded());

        // The same answer again on the same day; the lookup below must find no dialog under the
        // tag.
        subscriber.onNext(JSON.parseObject(answer, VersionUpdateInfoBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog"));
    }
}
