/*
 * Builds by hand the views that the holder looks up by id: a RankEntranceFlipper holding the
 * creation and hot entrance texts. Video 41 is bound and its hot text tapped. The main looper is
 * then polled until the local server's reply sets the video's hot rank to 3, and the hot text must
 * show that rank. The first row of the rank list, found in the fragment tagged
 * "PlayControlCallback", must open the last page carrying video 41.
 */
package com.vv51.mvbox.feedpage.svideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import u50.RoomNav;

/**
 * A short video's rank entrance: its hot-rank text opens today's hot rank (from a server on this
 * machine), whose list updates the video's own rank; a tapped row opens that video's last page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotRankEntranceViewHolderTest {

    /**
     * The reply lists video 41 at rank 3, and the matching id is how the bound video gets its
     * rank.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"smartVideos\":[{\"smartVideoId\":41,\"hotRank\":3,\"userId\":9}]}");

    @Test
    public void hotRankOpensTheRankAndItsVideo() throws Exception {
        BaseFragmentActivity page = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(page);
        // The flipper holds the two entrance texts in order: creation first, then hot.
        RankEntranceFlipper flipper = new RankEntranceFlipper(page);
        flipper.setId(R.id.flipper_small_video_rank_entrance);
        TextView creation = new TextView(page);
        creation.setId(R.id.tv_small_video_creation_rank_entrance);
        TextView hot = new TextView(page);
        hot.setId(R.id.tv_small_video_hot_rank_entrance);
        flipper.addView(creation);
        flipper.addView(hot);
        parent.addView(flipper);
        page.setContentView(parent);

        // The holder receives the parent so its id lookups find the views built above.
        HotRankEntranceViewHolder holder = new HotRankEntranceViewHolder(parent, page, SVideoLastPageListTypeEnum.HOME_TAB);
        SmallVideoInfo video = new SmallVideoInfo();
        video.setSmartVideoId(41);
        holder.bind(video);
        hot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hot rank of 0 means the reply has not been applied yet. The loop polls up to 100
        // times, sleeping 50 ms and advancing the looper 100 ms each round.
        for (int i = 0; i < 100 && video.getHotRank() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(3, video.getHotRank());
        // The expected text is the hot_rank string followed by ranking_value formatted with 3.
        assertEquals(page.getString(R.string.hot_rank) + page.getString(R.string.ranking_value, 3), hot.getText().toString());

        // requireView throws if the rank fragment has no view, so reaching the list also proves
        // that the tap opened it.
        ListView rows = page.getSupportFragmentManager().findFragmentByTag("PlayControlCallback").requireView()
                .findViewById(R.id.lv_small_video_rank);
        // Clicks position 0, the only row, which is video 41.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RoomNav.LAST_PAGE, opened.getComponent().getClassName());
        // The opened page receives the video as the parcelable "single_data".
        assertEquals(41, ((SmallVideoInfo) opened.getParcelableExtra("single_data")).getSmartVideoId());
    }
}
