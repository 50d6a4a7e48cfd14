/*
 * Starts the school search through EditUniversityActivity.start with the name "Peking" and checks
 * that it was started for a result with request code 1600. The page is built from that intent.
 * Once the reply's two schools are listed, the test checks the request carried action=22001, then
 * taps the second school. The page must finish with RESULT_OK and that school in the "msg" extra.
 */
package com.vv51.mvbox.my.edituniversity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.StringRes3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The school search page: the name it opens with is looked up, and a tapped school is its result. */
@RunWith(RobolectricTestRunner.class)
public class EditUniversityActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"schools\":[\"Peking University\",\"Peking Normal University\"]}");

    @Test
    public void looksUpTheSchoolAndAnswersTheTappedOne() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        EditUniversityActivity.start(from, new StringRes3("Peking"));
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(1600, started.requestCode);

        EditUniversityActivity page = Robolectric.buildActivity(EditUniversityActivity.class, started.intent).setup().get();
        ListView list = page.findViewById(R.id.listView);
        // Polls until the list has any row or 100 passes run out, giving the request 50 ms of real
        // time and the main looper 100 ms per pass.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(server.queries().toString(), server.queries().toString().contains("action=22001"));

        // Position 1 selects "Peking Normal University", the reply's second school, so a result
        // from the first row would fail the check below.
        list.performItemClick(null, 1, 1);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Peking Normal University", shadowOf(page).getResultIntent().getStringExtra("msg"));
    }
}
