package com.vv51.mvbox.my.flowerstanding;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The rank fragment of the flower rank activities: it gets the launch intent's extras and, on
 * back, hands the work id and its fans' totals to the listener, which returns them and closes.
 */
public class AlbumCompileView extends Fragment {
    private CareGroupTable.PlayControlCallback listener;
    private long singleFansVV;
    private long fansVV;

    public static AlbumCompileView newInstance(Intent intent) {
        AlbumCompileView fragment = new AlbumCompileView();
        Bundle args = intent.getExtras();
        fragment.setArguments(args == null ? new Bundle() : args);
        return fragment;
    }

    public void setListener(CareGroupTable.PlayControlCallback listener) {
        this.listener = listener;
    }

    public void onBackClicked() {
        if (listener != null) {
            Bundle args = getArguments();
            listener.onFansResult(args == null ? null : args.getString("workId"), singleFansVV, fansVV);
        }
    }
}
