package pager;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongPagerAdapter;

/** The lyric pager's page listener: the same as PageAdapterListener. */
public class AdapterPageListener extends PageAdapterListener {

    public AdapterPageListener(SongPagerAdapter adapter) {
        super(adapter);
    }
}
