package musicplayer;

import android.content.Context;

import com.vv51.mvbox.home.mediacontrol.globalfloat.IHomeMusicProvider;

/**
 * The music pages' tab state (ARouter "/businessMusicPlayer/MusicPlayer"): the search page tells it
 * the tab selected. Guess: what `isPlaying` reads is not in the tree; it answers whether the first
 * tab, the music one (the search page's media tab), is shown, so that FloatWindowStateHolder
 * shows the player's float over the music and not over the other tabs.
 */
public class HomeMusicProvider implements IHomeMusicProvider {

    static final int MUSIC_TAB_INDEX = 0;

    private volatile int tabIndex = MUSIC_TAB_INDEX;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean isPlaying() {
        return tabIndex == MUSIC_TAB_INDEX;
    }
}
