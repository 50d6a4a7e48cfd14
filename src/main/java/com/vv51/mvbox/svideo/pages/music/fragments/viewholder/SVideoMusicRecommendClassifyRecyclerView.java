/*
 * Shows recommended song types as a five-column grid of tiles, and opens the type page when a tile
 * is tapped. updateData hands the list to ClassifyAdapter. Each of its holders wraps an
 * SvideoMusicTypeItemView and binds it to one SvideoRecommendSongTypeBean. A tap reads the
 * presenter and the operator set through setPresenter and setOperator, so both must be set before
 * the first tap can do anything.
 */
package com.vv51.mvbox.svideo.pages.music.fragments.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.http.SvideoRecommendSongTypeBean;
import com.vv51.mvbox.svideo.pages.music.classification.SVideoMusicTypeNewActivity;
import com.vv51.mvbox.svideo.pages.music.fragments.views.SvideoMusicTypeItemView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.R;

import java.util.List;

import imageload.ImageCallback;

import moreclick.MoreClickHelper;

import musiclist.SongRecommendView;

import musicrecommend.MusicListPresenter;

import holder.BaseViewHolder;
import recyclerbase.BaseRecyclerAdapter;

public class SVideoMusicRecommendClassifyRecyclerView extends RecyclerView {

    private MusicListPresenter presenter;
    private ClassifyAdapter adapter;
    private SongRecommendView operator;

    public SVideoMusicRecommendClassifyRecyclerView(Context context) {
        super(context);
        init();
    }

    public SVideoMusicRecommendClassifyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SVideoMusicRecommendClassifyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * These params only take effect inside a ConstraintLayout parent. They stretch the grid across
     * the parent and place it directly below the view with id item_title.
     */
    private ConstraintLayout.LayoutParams createLayoutParams() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = R.id.item_title;
        return params;
    }

    /**
     * Every constructor ends here, so the adapter exists before updateData can be called. The grid
     * has 5 columns, so 12 types fill two full rows and two tiles of a third row.
     */
    private void init() {
        setLayoutParams(createLayoutParams());
        adapter = new ClassifyAdapter();
        setAdapter(adapter);
        setLayoutManager(new GridLayoutManager(getContext(), 5));
    }

    /**
     * bind expects data to be a non-null SvideoRecommendSongTypeBean, because both the cast and
     * the tile's refreshContent need it.
     */
    class ClassifyItemHolder extends BaseViewHolder {
        private SvideoMusicTypeItemView itemView;

        public ClassifyItemHolder(View itemView) {
            super(itemView);
            this.itemView = (SvideoMusicTypeItemView) itemView;
        }

        @Override
        public void bind(Object data, int position, ImageCallback imageCallback) {
            itemView.setSongTypeBean((SvideoRecommendSongTypeBean) data);
            itemView.setOnItemClickListener(new SvideoMusicTypeItemView.OnItemClickListener() {
                @Override
                public void onItemClick(SvideoRecommendSongTypeBean svideoRecommendSongTypeBean) {
                    // Taps that come within the fast-click window are dropped, so the type page
                    // does not open twice.
                    if (DensityUtil.isFastClick()) {
                        return;
                    }
                    // With no presenter, a tap does nothing. Once presenter is set, operator must
                    // be set too, because its page callback is read without a check. The view's
                    // context must also be a BaseFragmentActivity for the cast to work.
                    if (presenter != null) {
                        SVideoMusicTypeNewActivity.start((BaseFragmentActivity) SVideoMusicRecommendClassifyRecyclerView.this.getContext(),
                                presenter.getProjectId(), presenter.getSessionId(), presenter.getFrom(),
                                2, 0L, svideoRecommendSongTypeBean,
                                operator.getPageCallback());
                    }
                }

                @Override
                public void onMoreClick() {
                    // Passes this listener itself to MoreClickHelper.
                    MoreClickHelper.handleMoreClick(this);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void setOperator(SongRecommendView operator) {
        this.operator = operator;
    }

    public void setPresenter(MusicListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 更新数据
     *
     * @param datas 数据
     */
    public void updateData(List<SvideoRecommendSongTypeBean> datas) {
        // The whole list is replaced rather than items inserted, so every tile is redrawn.
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    class ClassifyAdapter extends BaseRecyclerAdapter {

        /**
         * Each holder gets a new tile built from this grid's context. viewType is not consulted,
         * so every row uses the same tile.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SvideoMusicTypeItemView itemView = new SvideoMusicTypeItemView(SVideoMusicRecommendClassifyRecyclerView.this.getContext());
            return new ClassifyItemHolder(itemView);
        }
    }
}
