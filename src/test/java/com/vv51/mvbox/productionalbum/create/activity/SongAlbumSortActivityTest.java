/*
 * Opens the song album sort page from a bare Activity through BaseAlbumSortActivity.start. It
 * checks that the page lists the songs passed in, and that checking a row enables the delete
 * button. The test reads isSelected on the same list objects it handed to start.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumSortAdapter;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A song album's sort page lists the album's songs; checking one lets it be deleted. */
@RunWith(RobolectricTestRunner.class)
public class SongAlbumSortActivityTest {

    /**
     * Builds one list entry whose nested song has only a name; that name is what the row's title
     * shows.
     */
    private static MusicCollectionRsp.SpaceAvListBean song(String name) {
        MusicCollectionRsp.SpaceAvListBean.SongBean bean = new MusicCollectionRsp.SpaceAvListBean.SongBean();
        bean.setName(name);
        MusicCollectionRsp.SpaceAvListBean item = new MusicCollectionRsp.SpaceAvListBean();
        item.setSong(bean);
        return item;
    }

    @Test
    public void songsListedAndCheckedOneCanBeDeleted() {
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        List<MusicCollectionRsp.SpaceAvListBean> songs = new ArrayList<>();
        songs.add(song("First song"));
        songs.add(song("Second song"));
        BaseAlbumSortActivity.start(album, 7L, songs, 1);
        Intent intent = shadowOf(album).getNextStartedActivity();
        // The class-name check confirms that start chose SongAlbumSortActivity for these
        // arguments.
        assertEquals(SongAlbumSortActivity.class.getName(), intent.getComponent().getClassName());

        SongAlbumSortActivity page = Robolectric.buildActivity(SongAlbumSortActivity.class, intent).setup().get();
        // Advancing the main looper by one second lets posted work on the page run before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = page.findViewById(R.id.album_sort_list_layout);
        // Measuring and laying out the RecyclerView at 1080 by 1920 makes it bind rows. Without
        // this pass, findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        AlbumSortAdapter.Holder first = (AlbumSortAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        assertEquals("First song", first.title.getText().toString());

        Button delete = page.findViewById(R.id.btn_delete);
        // Delete starts disabled with nothing checked. One checkbox click should enable it and set
        // isSelected on the first song.
        assertFalse(delete.isEnabled());
        first.checkBox.performClick();
        assertTrue(delete.isEnabled());
        assertTrue(songs.get(0).isSelected());
    }
}
