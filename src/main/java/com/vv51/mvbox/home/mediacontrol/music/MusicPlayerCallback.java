package com.vv51.mvbox.home.mediacontrol.music;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.module.Song;

/** The music tab's bottom player as its presenter drives it. */
public interface MusicPlayerCallback {

    /** A song is prepared (the second value is where it starts). */
    void setSong(Song song, int playMode);

    /** The player's song and whether it plays (null: nothing to play). */
    void updatePlayState(Song song, boolean playing);

    /** Back to the state with nothing playing. */
    void reset();

    void setCoverUrl(String coverUrl);

    FragmentActivity getActivity();

    View getContentBgView();

    TextView getLyricDescribeTv();

    /** The play position, for the lyric line. */
    void onRefresh(int position);

    void pause();

    void start();
}
