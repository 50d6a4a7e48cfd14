package com.vv51.mvbox.society.groupchat.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing into a group: the screen opened by start91 lists the user's recently played works on
 * its first page, and a tap shares the work into the group and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareWorkAndAlbumActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"works\":[{\"name\":\"Moon River\",\"AVID\":\"900\"}],\"result\":{\"resultList\":[]}}");

    @Test
    public void listsRecentWorksAndSharesTheTappedOne() throws Exception {
        TestPages.openMain();
        // Nothing in the tree calls start91 yet: a plain screen of the program stands for the group chat.
        BaseFragmentActivity chat = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ShareWorkAndAlbumActivity.start91(chat, 1, 42L, null);
        ShareWorkAndAlbumActivity share = TestPages.open(ShareWorkAndAlbumActivity.class, TestPages.nextStarted());

        ViewPager pager = share.findViewById(R.id.vp_share_work);
        TextView recent = GroupSharePages.firstRow(pager, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_recently),
                pager.getAdapter().getPageTitle(0));
        assertEquals("Moon River", recent.getText().toString());

        GroupSharePages.share(share, recent);
        String asked = String.join(" ", server.queries());
        assertTrue(asked, asked.contains("shareToGroup.htm"));
        assertTrue(share.isFinishing());
    }
}
