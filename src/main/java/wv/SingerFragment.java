package wv;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/** The local songs page's singer tab: one row per singer; a tap opens the singer's songs. */
public class SingerFragment extends NativeSongListFragment {

    private List<String> singers = new ArrayList<>();

    @Override
    protected List<String> makeRows(List<Song> songs) {
        List<String> names = new ArrayList<>();
        for (Song song : songs) {
            names.add(song.getSinger());
        }
        singers = distinct(names);
        return singers;
    }

    @Override
    protected void onRowClick(int position) {
        openSongsPage("com.vv51.mvbox.my.nativemusic.SongsOfSingerActivity", "singer", singers.get(position));
    }
}
