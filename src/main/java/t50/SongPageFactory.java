package t50;

import androidx.fragment.app.Fragment;

import m50.SongPagePresenter;

/**
 * The K-room's song pages by tab index, each a page fragment holding a LibSongPageView: 0 the user's
 * own (custom) songs, 1 the chosen songs, 2 the user's accompaniments, 3 the most sung, 4 the boutique
 * songs, 5 the local songs.
 */
public final class SongPageFactory {

    /** LibSongPageView's kinds, by tab index. */
    private static final int[] SUB_TYPES = {-10000, 3, 4, 5, 10, 6};

    private SongPageFactory() {
    }

    public static Fragment newInstance(SongPagePresenter presenter, int index) {
        return SongPageFragment.newInstance(presenter, SUB_TYPES[index]);
    }
}
