/*
 * Opens the HOME tab in the main screen, waits for the one live from the local server's reply to
 * show on the live page, taps it, and checks that ShowTransparentActivity was started. The
 * waiting, search and click come from HomeActivityTest.tapRow.
 */
package com.vv51.mvbox.home;

import static org.junit.Assert.assertEquals;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.vvlive.show.ShowTransparentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import livepage.AlbumCompilePresenter;

/** Home's live page lists the server's recommended lives; a tap opens the live's room. */
@RunWith(RobolectricTestRunner.class)
public class HomeLivePageTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"result\":0,"
            + "\"lives\":[{\"liveID\":804,\"userID\":71,\"nickName\":\"Evening live\",\"coverImgUrl\":\"\",\"state\":1}]}");

    @Test
    public void livePageListsTheServersLivesAndATapOpensTheRoom() throws Exception {
        MainActivity main = TestPages.openMain();
        main.findViewById(R.id.fl_home).performClick();
        HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();

        // AlbumCompilePresenter is the fragment class searched for the row named Evening live.
        HomeActivityTest.tapRow(home, AlbumCompilePresenter.class, "Evening live");
        assertEquals(ShowTransparentActivity.class.getName(), TestPages.nextStarted().getComponent().getClassName());
    }
}
