/*
 * Base class for the media picker's grid pages, which show pictures, videos or both. Subclasses
 * supply the layout and the adapter. When the view is created, a 4-column grid and an empty-state
 * view are set up, and each refresh shows one and hides the other. The host drives the page
 * through public callbacks: the prepared callbacks mark each media kind as ready, and
 * onMediaLoaded and the source-changed callbacks pull lists from the MediaSource2 given to
 * setMediaSource, chosen by pageType. pageType is read when the empty text is set up, so it should
 * be set before the view is created.
 */
package com.vv51.mvbox.svideo.pages.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.svideo.pages.photo.adapter.PhotoAlbumAdapter;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import decoration.SpaceItemDecoration2;

import mediasource.MediaSource2;

import java.util.List;

import album.AlbumItem;

public abstract class BaseSVideoPhotoAlbumFragment extends BaseFragment {

    /**
     * Each type has a single-select twin with the same index (0 all, 1 video, 2 picture), so
     * getIndex cannot tell single-select apart from multi-select; use isSingleSelect for that.
     */
    public enum PageType {
        ALL(0),
        ALL_SINGLE_SELECT(0),
        VIDEO(1),
        VIDEO_SINGLE_SELECT(1),
        PICTURE(2),
        PICTURE_SINGLE_SELECT(2);

        private final int mIndex;

        PageType(int index) {
            mIndex = index;
        }

        public static boolean isAll(PageType pageType) {
            return pageType == ALL || pageType == ALL_SINGLE_SELECT;
        }

        public static boolean isVideo(PageType pageType) {
            return pageType == VIDEO || pageType == VIDEO_SINGLE_SELECT;
        }

        public static boolean isPicture(PageType pageType) {
            return pageType == PICTURE || pageType == PICTURE_SINGLE_SELECT;
        }

        public static boolean isSingleSelect(PageType pageType) {
            return pageType == ALL_SINGLE_SELECT || pageType == VIDEO_SINGLE_SELECT || pageType == PICTURE_SINGLE_SELECT;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    protected PageType pageType;
    private MediaSource2 mediaSource;
    /**
     * These ready flags are set only by the prepared callbacks and are never cleared. They let an
     * "all" page wait until both media kinds are ready.
     */
    private boolean photoLoaded = false;
    private boolean videoLoaded = false;

    protected PhotoAlbumAdapter adapter;
    protected RecyclerView recyclerView;
    private View emptyView;
    protected SpaceItemDecoration2 itemDecoration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is cleared after it is destroyed, which is why the scroll listener and
        // onItemCountChanged check it for null.
        if (adapter != null) {
            adapter.onDestroy();
            adapter = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEmptyView(view);
        initRecyclerView(view);
    }

    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void initEmptyView(View rootView) {
        emptyView = rootView.findViewById(R.id.ll_svideo_photo_album_empty);
        TextView contentView = rootView.findViewById(R.id.tv_svideo_photo_album_empty);
        // A null pageType matches neither check and falls through to the "all" text.
        if (PageType.isPicture(pageType)) {
            contentView.setText(R.string.svdieo_pic_album_no_pic);
        } else if (PageType.isVideo(pageType)) {
            contentView.setText(R.string.svdieo_pic_album_no_video);
        } else {
            contentView.setText(R.string.svdieo_pic_album_no_all);
        }
    }

    protected void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rcy_svideo_photo_album);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The spacing is 0.5dp both across and down. The decoration is kept in a field so
        // onItemCountChanged can change its offset later.
        int spacing = DensityUtils.dp2px(getContext(), 0.5f);
        itemDecoration = new SpaceItemDecoration2(spacing, spacing);

        recyclerView.addItemDecoration(itemDecoration);
        // setupAdapter must assign adapter, because the lines below use it right away.
        setupAdapter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tells the adapter the list is idle only when no layout pass is running. The
                // outer field is named in full because the parameter has the same name.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !BaseSVideoPhotoAlbumFragment.this.recyclerView.isComputingLayout() && adapter != null) {
                    adapter.onScrollIdle();
                }
            }
        });

        // Each page-load event is passed on to the onItemsLoaded hook for subclasses.
        adapter.setOnPageLoadedListener(this::onPageItemsChanged);
        RecyclerBinder.of(recyclerView).bind(adapter);
    }

    /**
     * 子类实现，自行设置adapter
     */
    protected abstract void setupAdapter();

    private void onPageItemsChanged(int pageIndex, List<MediaData> items) {
        onItemsLoaded(pageIndex, items);
    }

    /**
     * 子类自行处理新加载的图片数据
     */
    protected void onItemsLoaded(int pageIndex, List<MediaData> items) {

    }

    /**
     * 子类提供对应的layoutId
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    public String getTitle() {
        if (PageType.isAll(pageType)) {
            return ResourceUtil.getString(R.string.text_album_photo_title_all);
        } else if (PageType.isVideo(pageType)) {
            return ResourceUtil.getString(R.string.text_album_photo_title_video);
        } else {
            return ResourceUtil.getString(R.string.text_album_photo_title_image);
        }
    }

    public void setMediaSource(MediaSource2 mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * A picture page refreshes as soon as photos are ready. An "all" page waits for both kinds: if
     * videos arrive first, onVideoPrepared sets its flag but does not refresh, and this call then
     * sees both flags set and refreshes.
     */
    public void onPhotoPrepared() {
        photoLoaded = true;

        if (PageType.isPicture(pageType)) {
            refreshContent();
        }
        if (PageType.isAll(pageType) && photoLoaded && videoLoaded) {
            refreshContent();
        }
    }

    public void onVideoPrepared() {
        videoLoaded = true;

        if (PageType.isVideo(pageType)) {
            refreshContent();
        }
        if (PageType.isAll(pageType) && photoLoaded && videoLoaded) {
            refreshContent();
        }
    }

    private void refreshContent() {
        // Whether to show the list or the empty view depends on how many items the adapter holds
        // at this moment, not on any list passed in.
        if(adapter.getItemCount() == 0){
            showEmpty();
        }else {
            showList();
        }
    }

    public void refresh() {
        refreshIfNeeded();
    }

    public void refreshIfNeeded() {
        // mediaSource must already be set. Data is reloaded only when the source reports a change
        // for this page's type.
        if (mediaSource.hasChanged(pageType)) {
            adapter.reloadData();
        }
    }

    public void refreshAdapter() {
        adapter.refreshData();
    }

    private void applyMediaList(List<MediaData> mediaList) {
        // A null or empty list shows the empty view and leaves the adapter's current list as it
        // is.
        if (mediaList == null || mediaList.isEmpty()) {
            showEmpty();
        } else {
            showList();
            adapter.setMediaList(mediaList);
        }
    }

    public void onMediaLoaded(AlbumItem albumItem) {
        // The album's id picks the source list, and the page type picks pictures, videos or all
        // media.
        if (PageType.isPicture(pageType)) {
            List<MediaData> imageList = mediaSource.getPictures(albumItem.getAlbumId());
            applyMediaList(imageList);
        } else if (PageType.isVideo(pageType)) {
            List<MediaData> videoList = mediaSource.getVideos(albumItem.getAlbumId());
            applyMediaList(videoList);
        } else if (PageType.isAll(pageType)) {
            List<MediaData> fileList = mediaSource.getAllMedia(albumItem.getAlbumId());
            applyMediaList(fileList);
        }
    }

    public void onDataRefreshed() {
        adapter.notifyDataRefreshed();
    }

    public void onPictureSourceChanged(MediaSource2 mediaSource2) {
        if (PageType.isPicture(pageType)) {
            // Video-only pages ignore picture changes. Both lists are asked for with a null album
            // id.
            adapter.updateMediaList(mediaSource2.getPictures(null));
        } else if (PageType.isAll(pageType)) {
            adapter.updateMediaList(mediaSource2.getAllMedia(null));
        }
    }

    public void onMediaItemChecked(MediaData mediaData) {
        // Picture pages skip per-item updates. Video and "all" pages refresh the single item that
        // matches this id.
        if (PageType.isPicture(pageType)) {
            return;
        }
        adapter.updateItem(mediaData.getId());
    }

    public void onVideoSourceChanged(MediaSource2 mediaSource2) {
        if (PageType.isVideo(pageType)) {
            adapter.updateMediaList(mediaSource2.getVideos(null));
        } else if (PageType.isAll(pageType)) {
            adapter.updateMediaList(mediaSource2.getAllMedia(null));
        }
    }

    /**
     * Both members are checked for null because this can run before the view exists or after
     * onDestroy. The layout is refreshed so the new offset is applied.
     */
    public void onItemCountChanged(int offset) {
        if (itemDecoration != null) {
            itemDecoration.setOffset(offset);
        }
        if (adapter != null) {
            adapter.refreshLayout();
        }
    }
}
