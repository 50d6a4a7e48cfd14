package com.vv51.mvbox.society.mycollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.society.groupchat.share.GroupSharePages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Sharing a collection into a group: the screen lists the user's collected works on its first
 * page (its tabs run from works to the material library), and a tap shares the work into the
 * group and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShareMyCollectActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"collects\":[{\"AVID\":\"900\","
            + "\"privateUpload\":0,\"originalDescription\":\"Moon River\"}],\"result\":{\"resultList\":[]}}");

    @Test
    public void listsCollectedWorksAndSharesTheTappedOne() throws Exception {
        // Nothing in the tree calls start yet: the main screen stands for the group chat.
        GroupShareMyCollectActivity.start(TestPages.openMain(), 1, 42L, null);
        Intent started = TestPages.nextStarted();
        GroupShareMyCollectActivity share = TestPages.open(GroupShareMyCollectActivity.class, started);

        ViewPager pager = share.findViewById(R.id.vp_my_collect);
        TextView works = GroupSharePages.firstRow(pager, 0);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.works), pager.getAdapter().getPageTitle(0));
        assertEquals(app.getString(R.string.material_library),
                pager.getAdapter().getPageTitle(pager.getAdapter().getCount() - 1));
        assertEquals("Moon River", works.getText().toString());

        GroupSharePages.share(share, works);
        String asked = String.join(" ", server.queries());
        assertTrue(asked, asked.contains("shareToGroup.htm"));
        assertTrue(share.isFinishing());

        // Recreated (the device turned), the screen closes itself and is destroyed without a crash.
        ActivityController<GroupShareMyCollectActivity> turned = Robolectric.buildActivity(GroupShareMyCollectActivity.class, started);
        turned.setup().recreate();
        assertTrue(turned.get().isFinishing());
        turned.pause().stop().destroy();
    }
}
