/*
 * Checks that selection on the song album add page is shared across its tabs. Batch style is
 * written to shared preferences, and the page is started with work 501 already in the album. Rows
 * are then fed straight into the first and fourth tab pages with showWorks. Checking work 502 on
 * the first tab must show it checked on the fourth, enable the add button, and leave two added
 * items.
 */
package com.vv51.mvbox.productionalbum.workadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import albumadapter.AlbumSquareAdapter;
import albumsong.AlbumSongPage;

/**
 * A song album's add page in batch mode: the album's work shows checked, a work checked on the works
 * tab shows checked on the recently played tab too, and the add button is enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumSongAddActivityTest {

    /**
     * Each call returns a new object, so the 502 rows on two tabs are different instances with
     * equal fields.
     */
    private static WorksInfoBean work(String avId) {
        WorksInfoBean work = new WorksInfoBean();
        work.setAvId(avId);
        work.setName("Work " + avId);
        return work;
    }

    /**
     * A tab page's root view is its RecyclerView. Measuring and laying it out binds the rows so
     * they can be fetched by position.
     */
    private static RecyclerView laidOut(AlbumSongPage page) {
        RecyclerView rows = (RecyclerView) page.getView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void aWorkCheckedOnOneTabShowsOnTheOthers() {
        // commit writes synchronously, so the style is stored before the page is built and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("album_conf", Context.MODE_PRIVATE)
                .edit().putInt("album_song_add_style", 2).commit();
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AlbumItem> inAlbum = new ArrayList<>();
        inAlbum.add(work("501"));
        AlbumSongAddActivity.launch(album, inAlbum, 9L);
        Intent intent = shadowOf(album).getNextStartedActivity();

        AlbumSongAddActivity page = Robolectric.buildActivity(AlbumSongAddActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = page.findViewById(R.id.vp_article_album_addarticle);
        AlbumSquareAdapter adapter = (AlbumSquareAdapter) pager.getAdapter();
        // The adapter must hold four tab pages; items 0 and 3 are the two compared here.
        assertEquals(4, adapter.getCount());
        AlbumSongPage works = (AlbumSongPage) adapter.getItem(0);
        AlbumSongPage recent = (AlbumSongPage) adapter.getItem(3);
        // Rows go to the pages directly through showWorks, so no server is involved.
        works.showWorks(new ArrayList<>(Arrays.asList(work("501"), work("502"))));
        recent.showWorks(new ArrayList<>(Arrays.asList(work("502"))));

        RecyclerView workRows = laidOut(works);
        // Work 501 is already in the album, so its row starts checked, while 502 starts unchecked.
        assertTrue(((CheckBox) workRows.findViewHolderForAdapterPosition(0).itemView).isChecked());
        CheckBox second = (CheckBox) workRows.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(second.isChecked());
        second.performClick();

        // The recent tab is laid out only after the click, so its 502 row binds with the state
        // that click left and must show checked.
        RecyclerView recentRows = laidOut(recent);
        assertTrue(((CheckBox) recentRows.findViewHolderForAdapterPosition(0).itemView).isChecked());
        assertTrue(page.findViewById(R.id.tv_add_article).isEnabled());
        // Two added items: 501 from the album and 502 just checked.
        assertEquals(2, page.getAddedItems().size());
    }
}
