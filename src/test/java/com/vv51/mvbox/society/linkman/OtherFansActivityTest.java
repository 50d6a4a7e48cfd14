/*
 * Uses helpers from the my-space test to open the user's own space and click its fans count. It
 * then opens the screen that click started. A wait helper keeps laying out the list and looks for
 * the name Mei from the server's canned reply until it shows.
 */
package com.vv51.mvbox.society.linkman;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.my.my.NewMyActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fans count of the user's own space opens the fans page, which lists the fans the server names. */
@RunWith(RobolectricTestRunner.class)
public class OtherFansActivityTest {

    /**
     * The reply holds one fan, user 7 named Mei, with a total of 1 to match.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"total\":1,\"spaceUser\":[{\"userID\":\"7\",\"nickName\":\"Mei\"}]}");

    @Test
    public void spaceFansCountOpensTheFans() {
        NewMyActivityTest.openMySpace().findViewById(R.id.ll_space_head_fans_count).performClick();
        OtherFansActivity page = TestPages.open(OtherFansActivity.class, TestPages.nextStarted());
        View list = page.findViewById(R.id.presmrv_social_attention);
        NewMyActivityTest.waitFor(() -> {
            // Measure and layout run inside each poll so the list has created its rows before
            // shows looks for the name.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return NewMyActivityTest.shows(list, "Mei");
        });

        // The recorded queries are the failure message, so a failure shows what the page asked for
        // if Mei never appears.
        assertTrue(server.queries().toString(), NewMyActivityTest.shows(list, "Mei"));
    }
}
