package com.vv51.mvbox.productionalbum.list;

import com.vv51.mvbox.productionalbum.articleadd.TitleRowAdapter;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The album list page's rows: each album by its name; a tap goes to the presenter. The list's user
 * and the signed-in user's relation to that user are kept for the rows (no row shows them: the
 * tree has no row layout with a follow button).
 */
public class AlbumListAdapter extends TitleRowAdapter<WorkCollectionListBean> {
    private final AlbumCompileContract presenter;
    private String userId;
    private int relationship;

    public AlbumListAdapter(AlbumCompileContract presenter) {
        super(new ArrayList<>());
        this.presenter = presenter;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** refresh: the page replaces the rows; else it follows them. */
    public void setData(boolean refresh, List<WorkCollectionListBean> page) {
        if (refresh) {
            rows.clear();
        }
        if (page != null) {
            rows.addAll(page);
        }
    }

    public void updateRelationship(int relationship) {
        this.relationship = relationship;
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence titleOf(WorkCollectionListBean album) {
        return album.getName();
    }

    @Override
    protected void onRowClicked(WorkCollectionListBean album, int position) {
        presenter.onAlbumClick(album);
    }
}
