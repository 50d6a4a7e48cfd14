/*
 * Adapter for a list of album folders; each row shows a cover thumbnail, the folder's name and its
 * item count. A tap on a row hands that row's AlbumItem to a single listener. Covers are loaded as
 * squares a quarter of the screen width wide, either by content URI or by file path, as a flavor
 * service found through ServiceRouter decides. setFolds replaces the whole list and rebinds every
 * row. The scroll state is only stored here, for whatever reads it through ImageCallback.
 */
package com.vv51.mvbox.svideo.pages.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.utils.ScreenUtils;

import java.io.File;
import java.util.List;

import album.AlbumItem;

import imageload.ImageCallback;

import router.ServiceRouter;

public class SVideoPhotoAlbumFoldAdapter extends RecyclerView.Adapter<SVideoPhotoAlbumFoldAdapter.FoldViewHolder>
    implements ImageCallback {

    private int thumbSize;
    private List<AlbumItem> folds;
    private OnFoldClickListener foldClickListener;
    /**
     * The service is looked up once for each adapter, when the field is set. bind calls it for
     * every row, so the lookup must return an object.
     */
    IPhotoGalleryDifference photoGalleryDifference = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");
    private ListScrollState listScrollState;

    public SVideoPhotoAlbumFoldAdapter(Context context) {
        // For example, a screen 1080px wide gives 270px thumbnails, asked for as 270×270.
        thumbSize = ScreenUtils.getScreenWidth(context) / 4;
    }

    @Override
    public void onBindViewHolder(@NonNull FoldViewHolder foldViewHolder, int i) {
        foldViewHolder.bind(folds.get(i));
    }

    @NonNull
    @Override
    public FoldViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(R.layout.item_svideo_photo_album_fold, viewGroup, false);
        return new FoldViewHolder(view);
    }

    /**
     * The list is kept by reference. Later changes the caller makes to it show up only after the
     * adapter is notified again.
     */
    public void setFolds(List<AlbumItem> folds) {
        this.folds = folds;
        notifyDataSetChanged();
    }

    public void setOnFoldClickListener(OnFoldClickListener listener) {
        this.foldClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setFolds is
        // called.
        return folds == null ? 0 : folds.size();
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    public class FoldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BaseSimpleDrawee coverView;
        TextView nameView;
        TextView countView;
        /**
         * Set again on every bind, so a recycled holder's click reports the folder it shows now.
         */
        private AlbumItem item;

        public FoldViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_item_svideo_photo_fold);
            nameView = itemView.findViewById(R.id.tv_item_svideo_photo_fold_name);
            countView = itemView.findViewById(R.id.tv_item_svideo_photo_fold_count);
            itemView.setOnClickListener(this);
        }

        public void bind(AlbumItem item) {
            this.item = item;


            // When the flavor is enabled, the cover is loaded from its Uri; otherwise a File is
            // built from its path. Both requests use the same square size.
            if (photoGalleryDifference.isEnabled()){
                coverView.setImageForUri(item.getCover().getUri(), thumbSize, thumbSize);
            }else {
                coverView.setImageForFile(new File(item.getCover().getPath()), thumbSize, thumbSize);
            }
            nameView.setText(item.getName());
            // The count is turned into a String first, because setText with an int would treat it
            // as a resource id.
            countView.setText(String.valueOf(item.getCount()));
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (foldClickListener != null) {
                foldClickListener.onFoldClick(item);
            }
        }
    }

    public interface OnFoldClickListener {
        void onFoldClick(AlbumItem item);
    }
}
