/*
 * Shows local photo album folders in a RecyclerView, one row per AlbumItem with a square cover
 * thumbnail, the folder name and its item count. setItems supplies the list and redraws every row.
 * onBindViewHolder passes each AlbumItem to its holder's bind. A tap on a row goes through the
 * holder's onClick to the registered OnFoldClickListener, which receives the AlbumItem last bound
 * to that row.
 */
package com.vv51.mvbox.player.record.speech.album.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.utils.ScreenUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.io.File;
import java.util.List;

import imageload.ImageCallback;

import router.ServiceRouter;

import albumconfig.PhotoAlbumConfig;

import album.AlbumItem;

public class LocalPhotoAlbumFoldAdapter extends RecyclerView.Adapter<LocalPhotoAlbumFoldAdapter.AlbumFoldViewHolder>
        implements ImageCallback {

    public interface OnFoldClickListener {
        void onFoldClick(AlbumItem fold);
    }

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnFoldClickListener clickListener;

    /**
     * Kept by reference from setItems, not copied. It is null until then, which getItemCount
     * reports as zero rows.
     */
    private List<AlbumItem> items;
    /**
     * Stored only to meet the ImageCallback contract; this adapter never reads it outside the
     * getter.
     */
    private ListScrollState listScrollState;
    /**
     * Must be set through setSkinHelper before the first view holder is created, because the
     * holder constructor reads the folder name colour from it.
     */
    private PhotoAlbumConfig skinHelper;

    /**
     * Edge length in pixels of every cover thumbnail: a quarter of the screen width, so a 1080 px
     * wide screen gives 270 x 270 covers.
     */
    private int thumbSize;

    @Override
    public AlbumFoldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_svideo_photo_album_fold, parent, false);
        return new AlbumFoldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumFoldViewHolder holder, int position) {
        AlbumItem fold = items.get(position);
        holder.bind(fold);
    }

    public void setOnFoldClickListener(OnFoldClickListener listener) {
        this.clickListener = listener;
    }

    public void setItems(List<AlbumItem> items) {
        this.items = items;
        // Redraws every row because the whole list reference has been replaced.
        notifyDataSetChanged();
    }

    public void setSkinHelper(PhotoAlbumConfig skinHelper) {
        this.skinHelper = skinHelper;
    }

    public LocalPhotoAlbumFoldAdapter(Context context) {
        thumbSize = ScreenUtils.getScreenWidth(context) / 4;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    /**
     * Resolved once per adapter by its service path while the field initialisers run. bind
     * consults it for every row to choose between URI and file loading.
     */
    IPhotoGalleryDifference photoGalleryDifference = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");

    public class AlbumFoldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BaseSimpleDrawee cover;
        TextView nameView;
        TextView countView;

        private AlbumItem fold;

        public AlbumFoldViewHolder(View itemView) {
            super(itemView);
            cover = (BaseSimpleDrawee) itemView.findViewById(R.id.iv_item_svideo_photo_fold);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_svideo_photo_fold_name);
            countView = (TextView) itemView.findViewById(R.id.tv_item_svideo_photo_fold_count);

            nameView.setTextColor(ResourceUtil.getColor(skinHelper.getFoldNameColor()));
            itemView.setOnClickListener(this);
        }

        /**
         * Stores the item so onClick can report it, then requests the cover at thumbSize square
         * and fills in the name and count. Rebinding a recycled holder replaces all three views
         * and the stored item.
         */
        public void bind(AlbumItem fold) {
            this.fold = fold;
            // The cover is loaded either by content URI or by file path, depending on the gallery flavor
            if (photoGalleryDifference.isEnabled()) {
                cover.setImageForUri(fold.getCover().getUri(), thumbSize, thumbSize);
            }else {
                cover.setImageForFile(new File(fold.getCover().getPath()), thumbSize, thumbSize);
            }
            nameView.setText(fold.getName());
            countView.setText(String.valueOf(fold.getCount()));
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onFoldClick(fold);
            }
        }
    }
}
