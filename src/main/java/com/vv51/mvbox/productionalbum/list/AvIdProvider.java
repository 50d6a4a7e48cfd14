package com.vv51.mvbox.productionalbum.list;

import android.text.TextUtils;

/**
 * The work the album list page adds, read off its album bean: its album type, the id the add
 * requests send (a song by its av id, other works by their id), its description.
 */
public final class AvIdProvider {
    private AvIdProvider() {
    }

    public static int getAvIdType(AlbumCompileView view) {
        return view.getBean().getType();
    }

    public static String getAvIdText(AlbumCompileView view) {
        ProductionAlbumBean bean = view.getBean();
        return bean.getType() == 1 && !TextUtils.isEmpty(bean.getAvId()) ? bean.getAvId() : bean.getId();
    }

    public static String getDescription(AlbumCompileView view) {
        return view.getBean().getDes();
    }

    public static void setAvIdText(AlbumCompileView view, String avId) {
        view.getBean().setAvId(avId);
    }
}
