/*
 * Hands two albums to an AlbumOtherAdapter inside a RecyclerView on a bare Activity, then forces a
 * measure and a layout so that rows are bound, and checks the row count and the second row's name.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The other albums' list: each album handed to it shows as a row with its name. */
@RunWith(RobolectricTestRunner.class)
public class AlbumOtherAdapterTest {

    @Test
    public void theAlbumsHandedToItShowAsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AlbumOtherAdapter adapter = new AlbumOtherAdapter(activity);
        list.setAdapter(adapter);

        // The albums arrive after the adapter is attached, so the list has to be laid out
        // afterwards for rows to exist.
        adapter.setBeans(Arrays.asList(album("Morning songs"), album("Night songs")));
        // Robolectric lays nothing out by itself, so an exact 1080 by 1920 measure and then a
        // layout make the RecyclerView create and bind its rows; without them it has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertEquals("Night songs", ((TextView) list.getChildAt(1).findViewById(R.id.tv_production_title)).getText().toString());
    }

    /**
     * Only the name is set, because the row's title is the only field the test checks.
     */
    private static WorkCollectionListBean album(String name) {
        WorkCollectionListBean album = new WorkCollectionListBean();
        album.setName(name);
        return album;
    }
}
