package com.vv51.mvbox.vvlive.myguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.guard.LiveGuardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The guard pages: the user's own guards (loaded through the presenter) and a user's guard rank. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveGuardActivityTest {

    @Test
    public void myGuardsShowTheServersErrorAndAUsersGuardRankCloses() throws InterruptedException {
        MyLiveGuardActivity activity = Robolectric.buildActivity(MyLiveGuardActivity.class).setup().get();
        assertEquals(activity.getString(R.string.my_live_guard), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        String error = activity.getString(R.string.live_guard_server_error);
        for (int i = 0; i < 100 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.srl_my_guard_refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.el_data_empty_view).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveGuardActivity.class).putExtra("userId", 77L);
        LiveGuardActivity rank = Robolectric.buildActivity(LiveGuardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rank.findViewById(R.id.iv_live_guard_close).performClick();
        assertTrue(rank.isFinishing());
    }
}
