package com.vv51.mvbox.player.boxplayer;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.AlbumAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The music box player's albums: the user's own photo albums (from the database) whose photos
 * show while the music plays. Each album's photos are loaded and checked by {@link AlbumCheckFunc}
 * ({@link AlbumEmptyResetFunc}): the albums that turn out empty are left out and a selection on
 * an empty album is dropped. A tap selects an album. Written from those two checks, which are all
 * of the screen the tree holds.
 */
public class MusicBoxPlayActivity extends BaseFragmentActivity {

    List<PhotoAibum> photoAlbums = new ArrayList<>();
    int selectedAlbumIndex = -1;
    AlbumAdapter albumAdapter;

    private GridView albumGrid;
    private View emptyView;
    private DBReader dbReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_box_play_p08);
        albumGrid = findViewById(R.id.album_gridview);
        emptyView = findViewById(R.id.default_pattern);
        dbReader = getServiceProvider(DBReader.class);
        albumGrid.setOnItemClickListener((parent, view, position, id) -> {
            selectedAlbumIndex = position;
            albumAdapter.setSelectedPosition(position);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAlbums();
    }

    /** The albums from the database, shown at once, then each one's photos loaded and checked in turn. */
    private void loadAlbums() {
        final List<PhotoAibum> emptyAlbums = new ArrayList<>();
        dbReader.getAllPhotoAlbum().observeOn(AndroidSchedulers.mainThread()).flatMap(albums -> {
            PhotoAibum selected = selectedAlbumIndex >= 0 && selectedAlbumIndex < photoAlbums.size() ? photoAlbums.get(selectedAlbumIndex) : null;
            photoAlbums = albums;
            for (PhotoAibum album : albums) {
                if (album.getBitList() == null) {
                    album.setBitList(new ArrayList<>());
                }
            }
            selectedAlbumIndex = indexOfAlbum(selected);
            albumAdapter = new AlbumAdapter(photoAlbums, this);
            albumAdapter.setSelectedPosition(Math.max(selectedAlbumIndex, 0));
            albumGrid.setAdapter(albumAdapter);
            return Observable.range(0, Math.max(1, albums.size())).concatMap(new AlbumCheckFunc(this, emptyAlbums)).last();
        }).subscribe(new FastSubscriber<Boolean>() {
            @Override
            public void call(Boolean done) {
                PhotoAibum selected = selectedAlbumIndex >= 0 ? photoAlbums.get(selectedAlbumIndex) : null;
                photoAlbums.removeAll(emptyAlbums);
                selectedAlbumIndex = indexOfAlbum(selected);
                albumAdapter.setSelectedPosition(Math.max(selectedAlbumIndex, 0));
                emptyView.setVisibility(photoAlbums.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private int indexOfAlbum(PhotoAibum album) {
        for (int i = 0; album != null && i < photoAlbums.size(); i++) {
            if (album.getName() != null && album.getName().equals(photoAlbums.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Loads the album's photos onto it (on the main thread); yields true when they are there. */
    Observable<Boolean> loadAlbumPhotos(final PhotoAibum album) {
        return dbReader.getPhotoByAlbum(album).observeOn(AndroidSchedulers.mainThread()).map(photos -> {
            album.setBitList(photos != null ? photos : new ArrayList<PhotoItem>());
            return true;
        });
    }

    @Override
    public String pageName() {
        return "musicboxplay";
    }
}
