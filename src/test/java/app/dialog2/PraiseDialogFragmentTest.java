package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config2.ConfigStore;
import appcontext.AppContextProvider;

/** The praise dialog: no stars asks for them; five stars with no Play Store says so and marks the praise given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PraiseDialogFragmentTest {

    @Test
    public void startNeedsStarsAndFiveStarsWithoutStoreIsRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.init(app);
        MMKV.initialize(app);
        AcceleratorApplication.getInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PraiseDialogFragment dialog = new PraiseDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "praise");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getBinding().tvPraiseStart.performClick();
        assertEquals(app.getString(R.string.praise_toast), ShadowToast.getTextOfLatestToast());

        dialog.getBinding().ratingBar.setRating(5f);
        dialog.getBinding().tvPraiseStart.performClick();
        assertEquals(app.getString(R.string.not_download_gp), ShadowToast.getTextOfLatestToast());
        assertTrue(ConfigStore.INSTANCE.getConfigStore().decodeBool("is_praise", false));
    }
}
