package com.vv51.mvbox.musicbox;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;

/**
 * One page of the music library (VVLibraryActivity): a list over the adapter the page hands in.
 * Its "tag" argument names the page's kind (5 songs, 4 MVs); once its list exists the library
 * page is asked to put its tap and long-press handlers on it. refresh redraws the rows after the
 * page has refilled its lists.
 */
public class MusicBoxFragment extends ListFragment {

    public static final int TAG_SONGS = 5;
    public static final int TAG_MVS = 4;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!(getActivity() instanceof VVLibraryActivity)) {
            return;
        }
        VVLibraryActivity library = (VVLibraryActivity) getActivity();
        int tag = getArguments() == null ? TAG_SONGS : getArguments().getInt("tag", TAG_SONGS);
        if (tag == TAG_MVS) {
            library.setMvsLongClick();
        } else {
            library.setSongsLongClick();
        }
    }

    /** The rows are drawn again from the adapter's list. */
    public void refresh() {
        ListAdapter adapter = getListAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
