/*
 * Hosts an accompaniment search screen used when adding songs to an album. `start` packs the sort
 * style, add style, collection id and current item list into the intent and launches for a result
 * with the caller's request code. `onCreate` builds a bare `FrameLayout` in code and adds the
 * fragment that `AccompanimentFragmentFactory` creates from those same extras.
 */
package com.vv51.mvbox.productionalbum.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;

import albumsearch.AccompanimentFragmentFactory;

import java.util.ArrayList;

public class AlbumAccompanimentSearchActivity extends BaseFragmentActivity {

    /**
     * Adds rather than replaces, so it must run once per fresh creation; `onCreate` skips it for a
     * restored instance.
     */
    private void addFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commit();
    }

    /**
     * Reusing a resource id as the container id lets the fragment transaction find the view
     * without any layout XML.
     */
    private FrameLayout createContainer(int containerId) {
        FrameLayout container = new FrameLayout(getBaseContext());
        container.setId(containerId);
        return container;
    }

    /**
     * Reads back the extras written by `start`: both styles default to 1 when absent, the
     * collection id defaults to 0, and the list is cast back from its `Serializable` form.
     */
    private Fragment createFragment() {
        Bundle extraBundle = getIntent().getExtras();
        return AccompanimentFragmentFactory.newInstance(
                extraBundle.getInt("album_song_add_sort_style", 1),
                extraBundle.getInt("album_song_add_style", 1),
                extraBundle.getLong("collection_id"),
                (ArrayList<AlbumItem>) extraBundle.getSerializable("data_list"));
    }

    /**
     * The two styles go into a separate bundle that `putExtras` merges, while the list and id are
     * put on the intent directly; all four land in the same extras that `createFragment` reads.
     */
    public static void start(BaseFragmentActivity activity, int albumSongAddSortStyle, int albumSongAddStyle, ArrayList<AlbumItem> data, long collectionId, int requestCode) {
        Intent intent = new Intent(activity, AlbumAccompanimentSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("album_song_add_sort_style", albumSongAddSortStyle);
        bundle.putInt("album_song_add_style", albumSongAddStyle);
        intent.putExtra("data_list", data);
        intent.putExtra("collection_id", collectionId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the system is recreating the activity, so it closes instead of
        // rebuilding and never adds a second fragment.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        int id = R.id.fl_activity_container;
        setContentView(createContainer(id));
        addFragment(id, createFragment());
    }

    @Override
    public String pageName() {
        return null;
    }
}
