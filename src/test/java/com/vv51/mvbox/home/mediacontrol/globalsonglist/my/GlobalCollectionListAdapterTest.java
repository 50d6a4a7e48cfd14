/*
 * Checks that GlobalCollectionListAdapter counts the collections it is given and binds each one's
 * name into its row. The test builds two collection beans, hands them to the adapter, creates one
 * holder and binds it to the second position.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.my;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The user's collections, once handed to the adapter, are listed with their names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalCollectionListAdapterTest {

    /**
     * Builds a bare collection bean with only its ID and name set, the two fields this test needs.
     */
    private static WorkCollectionListBean collection(long id, String name) {
        WorkCollectionListBean bean = new WorkCollectionListBean();
        bean.setCollectionId(id);
        bean.setName(name);
        return bean;
    }

    @Test
    public void listsTheCollectionsGiven() {
        Application context = RuntimeEnvironment.getApplication();
        // The app theme is set on the application context before the adapter receives it, so views
        // made from that context resolve the theme's attributes.
        context.setTheme(R.style.AppTheme);
        GlobalCollectionListAdapter adapter = new GlobalCollectionListAdapter(context);
        adapter.setDataList(Arrays.asList(collection(3, "Morning"), collection(4, "Night")));

        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder((GlobalCollectionListAdapter.CollectionViewHolder) holder, 1);
        assertEquals("Night", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
