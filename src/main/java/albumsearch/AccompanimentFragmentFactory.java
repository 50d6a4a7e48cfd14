package albumsearch;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;

import java.util.ArrayList;

/** Makes the song album's work search page (AlbumWorkSearchFragment) for the album and its works. */
public final class AccompanimentFragmentFactory {

    private AccompanimentFragmentFactory() {
    }

    public static Fragment newInstance(int sortStyle, int addStyle, long collectionId, ArrayList<AlbumItem> items) {
        return AlbumWorkSearchFragment.newInstance(sortStyle, addStyle, collectionId, items);
    }
}
