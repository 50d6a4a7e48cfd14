package musicbox;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The music box singer page's song presenter provider (/businessFeed/LiveMusicBoxSingerPagePresenter); its interface IMusicBoxSongPresenterProvider and the presenter it builds (SongPresenterBase) are not in the tree, and nothing navigates to it. */
public class LiveMusicBoxSingerPagePresenter implements IProvider {
    @Override
    public void init(Context context) {
    }
}
