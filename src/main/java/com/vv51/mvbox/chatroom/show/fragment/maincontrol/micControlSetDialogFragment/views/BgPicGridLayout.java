/*
 * Shows one page of background photos as a grid of four rows by six columns. The GridLayout base
 * class pulls the cells through getTCount, getTItem and getTView. Each cell's view holder draws
 * the photo and shows the check icon when the photo is selected. setPhotos swaps in a new list and
 * calls refresh, which runs the base class's create(). A tap on a cell reports the current
 * pageNumber and the cell's index to the registered listener, so setPageNumber should be called
 * before the user can tap.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class BgPicGridLayout extends GridLayout {
    private final Logger logger = Logger.getLogger(getClass());
    private List<SpacePhoto> photos = new ArrayList<>();
    /**
     * Sized to the 4 × 6 grid. getTView stores into this array by cell index, so an index of 24 or
     * more would throw ArrayIndexOutOfBoundsException.
     */
    private PhotoViewHolder[] holders = new PhotoViewHolder[24];

    private OnItemClickListener clickListener;

    /**
     * Stays 0 until setPageNumber is called. It is read at click time, so a later change affects
     * every click after it.
     */
    private int pageNumber = 0;

    public BgPicGridLayout(Context context) {
        super(context);
        initGrid();
    }

    public BgPicGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public BgPicGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGrid();
    }

    private void initGrid() {
        // 4 rows × 6 columns gives 24 cells, which matches the length of holders and the "at most
        // 24" limit in setPhotos.
        setRowCount(4);
        setColumnCount(6);
    }

    private void notifyItemClick(int position) {
        if (clickListener != null) {
            // The position is relative to this page. For example, the third cell on page 1 reports
            // (1, 2).
            clickListener.onItemClick(pageNumber, position);
        }
    }

    @Override
    protected int getTCount() {
        return photos.size();
    }

    @Override
    protected SpacePhoto getTItem(int i) {
        return photos.get(i);
    }

    @Override
    public View getTView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_k_room_bg_pic_view, null);
        }
        PhotoViewHolder holder;
        // The holder is cached in the view's tag, so the child views are looked up only once for
        // each inflated view, even when it is reused.
        if (convertView.getTag() == null) {
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        holders[i] = holder;
        // Binding again updates the holder's position, so a recycled view reports its new index
        // and not the index of the cell it held before.
        holder.bind(getTItem(i), i);
        return convertView;
    }

    public void setOnClickItemListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The page's photos (at most 24), shown once the grid is attached or refreshed. */
    public void setPhotos(List<SpacePhoto> photos) {
        // Keeps the caller's list reference, so changes the caller makes to that list later appear
        // on the next refresh.
        this.photos = photos;
        refresh();
    }

    /** Rebinds the cells, after the photos' check states changed. */
    public void refresh() {
        create();
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    private class PhotoViewHolder implements View.OnClickListener {
        BaseSimpleDrawee photoView;
        ImageView chooseIcon;
        int position;
        View itemView;

        PhotoViewHolder(View itemView) {
            this.itemView = itemView;
            photoView = itemView.findViewById(R.id.bsd_iv_k_mic_bg_pic_item);
            chooseIcon = itemView.findViewById(R.id.iv_k_mic_bg_pic_choose);

            photoView.setAutoPlayAnimations(false);

            DensityUtil.dpToPx(BgPicGridLayout.this.getContext(), 60.0F);

            itemView.setOnClickListener(this);
        }

        void bind(SpacePhoto photo, int position) {
            photoView.setImageURI(photo.getPicPath());
            chooseIcon.setVisibility(photo.isSelected() ? VISIBLE : GONE);
            // Stored so that onClick can report which cell was tapped without searching the grid.
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            notifyItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pageNumber, int position);
    }
}
