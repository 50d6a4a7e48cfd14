package com.vv51.mvbox.svideo.pages.photo.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.svideo.utils.media.MediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * The album page's grid of media. The page's subclass supplies the cells (view holders); this
 * keeps the list and tells the page when a page of items is loaded.
 */
public abstract class PhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPageLoadedListener {
        void onPageLoaded(int pageIndex, List<MediaData> items);
    }

    protected final List<MediaData> mediaList = new ArrayList<>();
    private OnPageLoadedListener onPageLoadedListener;

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        onPageLoadedListener = listener;
    }

    public void setMediaList(List<MediaData> list) {
        mediaList.clear();
        mediaList.addAll(list);
        notifyDataSetChanged();
        if (onPageLoadedListener != null) {
            onPageLoadedListener.onPageLoaded(0, mediaList);
        }
    }

    /** A changed source: the new list replaces the shown one. */
    public void updateMediaList(List<MediaData> list) {
        if (list != null) {
            setMediaList(list);
        }
    }

    /** Redraws the item with this media id (its check state changed). */
    public void updateItem(int mediaId) {
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getId() == mediaId) {
                notifyItemChanged(i);
            }
        }
    }

    public void reloadData() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void notifyDataRefreshed() {
        notifyDataSetChanged();
    }

    public void refreshLayout() {
        notifyDataSetChanged();
    }

    public void onScrollIdle() {
    }

    public void onDestroy() {
        onPageLoadedListener = null;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }
}
