/*
 * Header variant for music albums built on BaseAlbumHeaderView with its own layout. It adds a
 * play-all button whose taps go to AlbumFunctionListener.onPlayAllClick. It also replaces the type
 * icon with a listen icon, shows the count in parentheses, and uses music-specific sort icons.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.R;

public class MusicAlbumHeaderView extends BaseAlbumHeaderView {

    private ViewGroup playAllLayout;

    public MusicAlbumHeaderView(@NonNull Context context) {
        super(context);
    }

    public MusicAlbumHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicAlbumHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // play_all_layout must exist in this layout; the header itself handles its clicks through
        // onClick.
        playAllLayout = findViewById(R.id.play_all_layout);
        playAllLayout.setOnClickListener(this);
    }

    @Override
    public void bind(WorkCollectionListBean bean, View.OnClickListener clickListener, boolean isMyAlbum, int layoutType) {
        super.bind(bean, clickListener, isMyAlbum, layoutType);

        // This runs after super.bind, so it replaces the icon that bindTypeInfo set.
        viewsIconView.setImageResource(R.drawable.icon_listen_black);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_album_music_detail_header;
    }

    @Override
    public void updateCount(int count, boolean isMyAlbum) {
        super.updateCount(count, isMyAlbum);

        // This overwrites the plain number set by the base; for example, count 5 becomes
        // common_parentheses formatted with "5". It is set even when a count of 0 has hidden the
        // row.
        totalNumView.setText(ResourceUtil.formatString(R.string.common_parentheses, Integer.toString(count)));
    }

    @Override
    protected void updateSortIcon() {
        // Same toggle rule as the base: 0 shows the linear icon, any other value the grid icon.
        listTypeView.setImageDrawable(ResourceUtil.getDrawable(layoutType == 0 ?
                R.drawable.music_album_sort_linear
                : R.drawable.music_album_sort_grid));
    }

    @Override
    public void onClick(View v) {
        // Play-all taps are handled here directly; every other id goes to the base, which applies
        // the fast-click check.
        if (v.getId() == R.id.play_all_layout) {
            if (functionListener != null) {
                functionListener.onPlayAllClick();
            }
        } else {
            super.onClick(v);
        }
    }
}
