/*
 * Lists album folders in a RecyclerView; each row shows a square cover thumbnail a quarter of the
 * screen wide, the folder name, its item count, and a divider on every row but the last. setFolds
 * swaps in a new list and redraws every row, and tapping a row hands that row's AlbumItem to the
 * registered OnFoldClickListener. Each cover loads from its URI when the photo-gallery service
 * looked up through ServiceRouter reports enabled, and from its file path otherwise. The
 * ListScrollState required by ImageCallback is only stored and returned here.
 */
package com.vv51.mvbox.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.svideo.utils.ScreenUtils;

import java.io.File;
import java.util.List;

import album.AlbumItem;
import imageload.ImageCallback;
import router.ServiceRouter;

public class ChannelPhotoAlbumFoldAdapter extends RecyclerView.Adapter<ChannelPhotoAlbumFoldAdapter.PhotoAlbumFoldViewHolder> implements ImageCallback {

    /**
     * Held by reference, not copied; null until setFolds is called, which getItemCount treats as
     * an empty list.
     */
    private List<AlbumItem> folds;
    /**
     * Side of the square thumbnail in pixels, passed as both width and height; e.g. a
     * 1080-pixel-wide screen gives 1080 / 4 = 270.
     */
    private int thumbSize;
    private OnFoldClickListener listener;
    private ListScrollState scrollState;
    /**
     * Looked up once per adapter, and bind calls isEnabled on it for every row, so the lookup must
     * yield a service for rows to bind.
     */
    IPhotoGalleryDifference photoGalleryDifference = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");

    public ChannelPhotoAlbumFoldAdapter(Context context) {
        super();
        thumbSize = ScreenUtils.getScreenWidth(context) / 4;
    }

    @NonNull
    @Override
    public ChannelPhotoAlbumFoldAdapter.PhotoAlbumFoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_photo_album_fold, parent, false);
        PhotoAlbumFoldViewHolder viewHolder = new PhotoAlbumFoldViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelPhotoAlbumFoldAdapter.PhotoAlbumFoldViewHolder holder, int position) {
        // folds is non-null here because RecyclerView only binds positions below getItemCount,
        // which is 0 while folds is null.
        holder.bind(folds.get(position), position);
    }

    /**
     * notifyDataSetChanged rebinds every row, which also moves the hidden divider to the new last
     * row.
     */
    public void setFolds(List<AlbumItem> folds) {
        this.folds = folds;
        notifyDataSetChanged();
    }

    public void setOnFoldClickListener(OnFoldClickListener listener) {
        this.listener = listener;
    }


    /**
     * Inner rather than static so bind can read folds and thumbSize, and onClick can read the
     * listener current at tap time.
     */
    public class PhotoAlbumFoldViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageContentView coverImage;

        TextView nameText;

        TextView countText;

        private View divider;

        /**
         * Item last bound to this holder; because holders are recycled, onClick reports whatever
         * this holds now. It is null before the first bind.
         */
        private AlbumItem fold;

        public PhotoAlbumFoldViewHolder(@NonNull View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_item_svideo_photo_fold);
            nameText = view.findViewById(R.id.tv_item_svideo_photo_fold_name);
            countText = view.findViewById(R.id.tv_item_svideo_photo_fold_count);
            divider = view.findViewById(R.id.view_line);
            view.setOnClickListener(this);
        }

        public void bind(AlbumItem fold, int position) {
            this.fold = fold;
            if (photoGalleryDifference.isEnabled()) {
                coverImage.setImageUri(fold.getCover().getUri(), thumbSize, thumbSize);
            } else {
                coverImage.setImageForFile(new File(fold.getCover().getPath()), thumbSize, thumbSize);
            }
            nameText.setText(fold.getName());
            // The count is converted to a String first; passing the int straight to setText would
            // be treated as a string resource id.
            countText.setText(String.valueOf(fold.getCount()));
            // Both branches set visibility because a recycled holder keeps the old state; e.g.
            // with 3 folds only position 2 hides its divider.
            if (position == folds.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Taps before a listener is registered are ignored.
            if (null != listener) {
                listener.onFoldClick(fold);
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == folds ? 0 : folds.size();
    }

    @Override
    public ListScrollState getListScrollState() {
        return scrollState;
    }

    @Override
    public void setListScrollState(ListScrollState scrollState) {
        this.scrollState = scrollState;
    }


    public interface OnFoldClickListener {
        public void onFoldClick(AlbumItem albumItem);
    }

}
