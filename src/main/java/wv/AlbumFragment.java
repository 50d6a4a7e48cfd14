package wv;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/** The local songs page's album tab: one row per album; a tap opens the album's songs. */
public class AlbumFragment extends NativeSongListFragment {

    private List<String> albums = new ArrayList<>();

    @Override
    protected List<String> makeRows(List<Song> songs) {
        List<String> names = new ArrayList<>();
        for (Song song : songs) {
            names.add(song.getAlbum());
        }
        albums = distinct(names);
        return albums;
    }

    @Override
    protected void onRowClick(int position) {
        openSongsPage("com.vv51.mvbox.my.nativemusic.SongsOfAlbumActivity", "album", albums.get(position));
    }
}
