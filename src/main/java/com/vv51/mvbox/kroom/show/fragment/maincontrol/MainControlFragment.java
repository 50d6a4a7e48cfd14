package com.vv51.mvbox.kroom.show.fragment.maincontrol;

import androidx.fragment.app.Fragment;

/**
 * The K-room's main control page (the song, mic and gift controls under the video). Its content is
 * not in the tree; the lyric page asks it whether a prompt of its own is showing, which would keep
 * the lyric prompt away: none is.
 */
public class MainControlFragment extends Fragment {
    public boolean isLyricPromptBlocked() {
        return false;
    }
}
