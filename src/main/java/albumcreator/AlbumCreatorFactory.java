package albumcreator;

import albumcreate.AlbumCreateManager;

/**
 * The album creator of a create page's type: types 1 and 3 create an album, 2 and 4 (opened from
 * the album's detail page) update it, as ProductionAlbumCreateActivity does; the request goes by
 * AlbumCreateManager, which tells the page when the server answers.
 */
public class AlbumCreatorFactory {

    public static AlbumCreator create(int fromType) {
        boolean update = fromType == 2 || fromType == 4;
        return (albumId, coverUrl, name, introduce, tags, ids) -> {
            if (update) {
                AlbumCreateManager.getInstance().updateAlbum(albumId, coverUrl, name, introduce, tags, ids);
            } else {
                AlbumCreateManager.getInstance().createAlbum(coverUrl, name, introduce, tags, ids);
            }
        };
    }
}
