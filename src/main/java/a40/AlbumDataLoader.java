package a40;

import albumadd.AlbumAddPresenter;
import albumadd.AlbumAddView;

/** Starts the album add page's presenter (the works themselves are loaded by its tabs). */
public class AlbumDataLoader {
    private final AlbumAddView view;

    public AlbumDataLoader(AlbumAddView view) {
        this.view = view;
    }

    public void start() {
        new AlbumAddPresenter(view);
    }
}
