package com.vv51.mvbox.productionalbum.list;

/** The av id of the album a page edits, as its album bean carries it (null when it has none). */
public final class AlbumAvIdHelper {
    private AlbumAvIdHelper() {
    }

    public static String resolveAvId(AlbumEditView view) {
        ProductionAlbumBean bean = view.getAlbumBean();
        return bean == null ? null : bean.getAvId();
    }
}
