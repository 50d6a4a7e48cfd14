/*
 * Opens the album square from a bare BaseFragmentActivity. It checks that the square builds one
 * pager tab per served work type, titled in order, and that the first tab lists the served album.
 * Both the tab query and the list query must reach LocalJsonServer before the pager is read, so
 * the test polls the query log rather than the views.
 */
package com.vv51.mvbox.productionalbum.square.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The album square: its tabs from the server, the first tab listing its albums. */
@RunWith(RobolectricTestRunner.class)
public class ProductionAlbumSquareActivityTest {

    /**
     * Two workTypes give two tabs, Hot first. The single workCollectionList entry gives one row on
     * the first tab.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"workTypes\":[{\"id\":3,\"name\":\"Hot\"},{\"id\":4,\"name\":\"New\"}],"
            + "\"workCollectionList\":[{\"collectionId\":9,\"name\":\"Summer songs\",\"type\":1,\"zpCount\":2}]}");

    @Test
    public void showsTheTabsAndTheFirstTabsAlbums() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ProductionAlbumSquareActivity.start(from, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();

        ProductionAlbumSquareActivity page = Robolectric.buildActivity(ProductionAlbumSquareActivity.class, intent).setup().get();
        // Loops until both request names appear in the log, for up to 100 rounds of a 50 ms sleep
        // and a 100 ms looper advance. It does not fail on timeout; the assertions below do.
        for (int i = 0; i < 100 && !(server.queries().toString().contains("findWorkTypes") && server.queries().toString().contains("findPlazaWorkPage")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A request is logged before its reply is handled, so one more pause and idle lets the
        // last reply reach the adapters.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = page.findViewById(R.id.album_square_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Hot", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertTrue(server.queries().toString(), server.queries().toString().contains("findPlazaWorkPage"));

        // The first pager child is the first tab's RecyclerView. It is laid out so its row view
        // exists for getChildAt.
        RecyclerView albums = (RecyclerView) pager.getChildAt(0);
        albums.measure(0, 0);
        albums.layout(0, 0, 1080, 1920);
        assertEquals(1, albums.getAdapter().getItemCount());
        TextView title = albums.getChildAt(0).findViewById(R.id.tv_production_title);
        assertEquals("Summer songs", title.getText().toString());
    }
}
