/*
 * Walks the small-video album add page from normal mode into batch add and then through cross-tab
 * selection. A bare Activity starts it with video 31 already in the album. The settings sheet's
 * batch-add item reveals the add button. Videos given to the published tab show 31 checked, and
 * checking 32 enables the button and records 32 as newly added. Finally a video checked on the
 * collected tab shows checked on the published tab once that list is laid out again.
 */
package com.vv51.mvbox.productionalbum.workadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoPage;
import com.vv51.mvbox.productionalbum.articleadd.SmallVideoWrapBean;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import albumadapter.AlbumSquareAdapter;

/**
 * A small-video album's add page: its setting sheet turns on batch add, the album's video shows checked
 * on the published tab, and checking another one enables the add button.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoAddActivityTest {

    /**
     * Builds a video with only an id and a title. The id is matched against the album's video, and
     * the title is the row checkbox's text.
     */
    private static SmallVideoInfo video(int id) {
        SmallVideoInfo info = new SmallVideoInfo();
        info.setSmartVideoId(id);
        info.setTitle("Video " + id);
        return info;
    }

    @Test
    public void batchAddChecksAVideoForTheAlbum() {
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<SmallVideoWrapBean> inAlbum = new ArrayList<>();
        SmallVideoWrapBean kept = new SmallVideoWrapBean(0);
        kept.setVideoInfo(video(31));
        inAlbum.add(kept);
        SmallVideoAddActivity.start72(album, inAlbum, 7L);
        // start72 opens the page for a result, so its intent is read with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(album).getNextStartedActivityForResult().intent;

        SmallVideoAddActivity page = Robolectric.buildActivity(SmallVideoAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View addButton = page.findViewById(R.id.tv_add_article);
        // Outside batch mode the add button is GONE.
        assertEquals(View.GONE, addButton.getVisibility());

        // Tapping the settings area opens a bottom sheet as a DialogFragment. Idling commits it so
        // it can be found by tag, and its batch-add item is clicked through the dialog's own
        // views.
        page.findViewById(R.id.fl_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("bottom_item_dialog_tag");
        sheet.getDialog().findViewById(R.id.ll_batch_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, addButton.getVisibility());

        ViewPager pager = page.findViewById(R.id.vp_article_album_addarticle);
        SmallVideoPage published = (SmallVideoPage) ((AlbumSquareAdapter) pager.getAdapter()).getItem(0);
        List<SmallVideoInfo> videos = new ArrayList<>();
        videos.add(video(31));
        videos.add(video(32));
        videos.add(video(33));
        // Three videos on the published tab: 31 is in the album, 32 is clicked next, and 33 is
        // shared with the collected tab below.
        published.showVideos(videos);
        RecyclerView rows = (RecyclerView) published.getView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // After layout, row 0 (video 31) must be checked because it came in with the album.
        assertTrue(((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView).isChecked());
        CheckBox second = (CheckBox) rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Video 32", second.getText().toString());
        assertFalse(second.isChecked());

        second.performClick();
        assertTrue(addButton.isEnabled());
        // The two added items are album video 31 and newly checked 32. getNewItemMap is keyed by
        // id as a long, so 32 is looked up as 32L and must be flagged new.
        assertEquals(2, page.getAddedItems().size());
        assertTrue(page.getNewItemMap().get(32L).isNewAdd());

        // Video 33 is on both tabs: checked on the collected tab, its row on the published tab follows.
        SmallVideoPage collected = (SmallVideoPage) ((AlbumSquareAdapter) pager.getAdapter()).getItem(1);
        List<SmallVideoInfo> collectedVideos = new ArrayList<>();
        collectedVideos.add(video(33));
        collected.showVideos(collectedVideos);
        RecyclerView collectedRows = (RecyclerView) collected.getView();
        collectedRows.measure(0, 0);
        collectedRows.layout(0, 0, 1080, 1920);
        // Clicking video 33 on the collected tab changes the shared selection. The published list
        // is then laid out again so its rows rebind, and row 2, which is video 33, must show
        // checked.
        collectedRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(((CheckBox) rows.findViewHolderForAdapterPosition(2).itemView).isChecked());
    }
}
