/*
 * Opens the praise dialog from the main screen's drawer row, then taps start twice. With no rating
 * the tap must show the toast asking for stars, and is_praise must stay false. After a five-star
 * rating the same tap must show the no-store toast, and is_praise must read true.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.AcceleratorMain;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.ConfigStore;

/** The praise dialog, from the main screen's drawer: no stars asks for them; five stars with no Play Store says so and marks the praise given. */
@RunWith(RobolectricTestRunner.class)
public class PraiseDialogFragmentTest {

    @Test
    public void startNeedsStarsAndFiveStarsWithoutStoreIsRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = AcceleratorMain.open();
        AcceleratorMain.drawerRow(activity, R.string.menu_praise).performClick();
        // Idling the main looper runs the posted dialog transaction, so the tag lookup below finds
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        PraiseDialogFragment dialog = (PraiseDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PraiseDialog");

        dialog.getBinding().tvPraiseStart.performClick();
        assertEquals(app.getString(R.string.praise_toast), ShadowToast.getTextOfLatestToast());
        // With a default of false, a missing key also reads as not praised.
        assertFalse(ConfigStore.INSTANCE.getConfigStore().decodeBool("is_praise", false));

        // The rating is set on the bar directly before the second tap.
        dialog.getBinding().ratingBar.setRating(5f);
        dialog.getBinding().tvPraiseStart.performClick();
        assertEquals(app.getString(R.string.not_download_gp), ShadowToast.getTextOfLatestToast());
        assertTrue(ConfigStore.INSTANCE.getConfigStore().decodeBool("is_praise", false));
    }
}
