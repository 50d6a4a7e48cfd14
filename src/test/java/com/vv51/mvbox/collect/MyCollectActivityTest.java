/*
 * Opens the user's own space, taps its collection icon and opens the page that the tap started;
 * the local server answers with one collected work, which the first tab's first row must show.
 */
package com.vv51.mvbox.collect;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.my.my.NewMyActivityTest;
import com.vv51.mvbox.society.groupchat.share.GroupSharePages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection icon of the user's own space opens the collections page, its first tab the works collected. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Every request gets this same reply: retCode 1000 and one collect whose originalDescription
     * is the text the row is checked for.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"collects\":[{\"AVID\":\"900\","
            + "\"privateUpload\":0,\"originalDescription\":\"Moon River\"}]}");

    @Test
    public void spaceCollectionIconOpensTheCollections() throws Exception {
        NewMyActivityTest.openMySpace().findViewById(R.id.iv_space_head_collection).performClick();
        // nextStarted gives the intent that the icon's click started.
        MyCollectActivity page = TestPages.open(MyCollectActivity.class, TestPages.nextStarted());

        assertEquals(page.getString(R.string.my_item_keep), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = page.findViewById(R.id.vp_my_collection);
        assertEquals(page.getString(R.string.works), pager.getAdapter().getPageTitle(0));
        assertEquals("Moon River", GroupSharePages.firstRow(pager, 0).getText().toString());
    }
}
