/*
 * Opens the personal dynamic search for user "42" through openPersonalSearch and checks the hint
 * meant for searching another user's space. It then types a keyword and waits for the result list.
 * First, a user with an empty UserInfo is saved in the session, and the page is built from the
 * intent the starter page launched. The test checks that the search request carries the keyword
 * and that the one found dynamic is shown as the row's text.
 */
package com.vv51.mvbox.my.newspace.alltypesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.util.ResourceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import session.UserSession;

/** Another user's space searched for a typed keyword: the dynamic the server finds is listed. */
@RunWith(RobolectricTestRunner.class)
public class SpaceDynamicSearchActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":0,"
            + "\"dynamic\":[{\"originalDescription\":\"Moonlight at the lake\"}]}");

    @Test
    public void typedKeywordListsTheFoundDynamic() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        // Saves a session user before any page is built, so the page starts with a session user
        // present.
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        UserSession.INSTANCE.saveUserInfo(reply);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        SpaceDynamicSearchActivity.openPersonalSearch(from, "42");
        Intent intent = shadowOf(from).getNextStartedActivity();

        SpaceDynamicSearchActivity page = Robolectric.buildActivity(SpaceDynamicSearchActivity.class, intent).setup().get();
        EditText bar = page.findViewById(R.id.et_personal_dynamic_search_bar);
        assertEquals(ResourceUtil.getString(R.string.personal_dynamic_search_other_search_bar_hint), bar.getHint().toString());

        // Only setText is used, with no key press, so the search is expected to start from the
        // text change alone.
        bar.setText("moon");
        RecyclerView list = page.findViewById(R.id.rv_space_dynamic_search);
        // Polls up to 100 rounds of 50 ms real sleep plus 150 ms of looper time until a row
        // appears.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        // The query must name the search action, and the next check requires the typed keyword in
        // it too.
        assertTrue(server.queries().toString(), server.queries().toString().contains("searchDynamicListNew"));
        assertTrue(server.queries().toString(), server.queries().toString().contains("moon"));

        // Laid out at 1080 by 1920 so the first view holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // Each row's item view is itself a TextView holding the dynamic's originalDescription.
        TextView row = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Moonlight at the lake", row.getText().toString());
    }
}
