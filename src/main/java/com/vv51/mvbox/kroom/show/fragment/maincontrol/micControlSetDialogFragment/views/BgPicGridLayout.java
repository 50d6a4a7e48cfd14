/*
 * Lays out one page of background pictures as a grid of 4 rows and 6 columns, and reports taps as
 * a page number plus a cell index. The base GridLayout pulls items through getTCount, getTItem and
 * getTView; setPhotos swaps the list and refresh rebuilds the cells through create. Each cell's
 * holder is cached in its view's tag and keeps the position it was last bound to. Its click
 * handler reports that position together with the page number set by setPageNumber.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.selfview.GridLayout;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class BgPicGridLayout extends GridLayout
{
    private final Logger logger = Logger.getLogger(getClass());

    private List<SpacePhoto> pictures = new ArrayList<>();
    /**
     * One slot for each cell of the 4 by 6 grid, filled by getTView at the cell's position.
     */
    private PicViewHolder[] holders = new PicViewHolder[24];
    private OnPageItemClickListener clickListener;
    /**
     * Passed unchanged with every click, so pages that share one listener can be told apart; it is
     * 0 until setPageNumber is called.
     */
    private int pageNumber = 0;

    public BgPicGridLayout(Context context)
    {
        super(context);
        initGrid();
    }

    public BgPicGridLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGrid();
    }

    public BgPicGridLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initGrid();
    }

    private void initGrid()
    {
        setRowCount(4);
        setColumnCount(6);
    }

    private void notifyItemClicked(int clickIndex)
    {
        if (clickListener != null)
        {
            clickListener.onItemClick(pageNumber, clickIndex);
        }
    }

    @Override
    protected SpacePhoto getTItem(int position)
    {
        return pictures.get(position);
    }

    @Override
    protected int getTCount()
    {
        return pictures.size();
    }

    /**
     * The holder is recorded and rebound on every call, so a reused view reports its new position
     * when tapped.
     */
    @Override
    public View getTView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(getContext(), R.layout.item_k_room_bg_pic_view, null);
        }
        PicViewHolder holder;
        // Checked apart from inflation, so a view passed in without a tag still gets a holder.
        if (convertView.getTag() == null)
        {
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PicViewHolder) convertView.getTag();
        }
        holders[position] = holder;
        holder.bind(getTItem(position), position);
        return convertView;
    }

    public void setOnClickItemListener(OnPageItemClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /** The page's photos (at most 24), shown once the grid is attached or refreshed. */
    public void setPhotos(List<SpacePhoto> photos) {
        this.pictures = photos;
        refresh();
    }

    /** Rebinds the cells, after the photos' check states changed. */
    public void refresh() {
        create();
    }

    public void setPageNumber(int pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    /**
     * The position is read when the tap happens rather than captured once, so rebinding changes
     * which index a tap reports.
     */
    private class PicViewHolder implements OnClickListener
    {
        View itemView;
        BaseSimpleDrawee photoView;
        ImageView selectedMark;
        int position;

        PicViewHolder(View itemView)
        {
            this.itemView = itemView;
            photoView = itemView.findViewById(R.id.bsd_iv_k_mic_bg_pic_item);
            selectedMark = itemView.findViewById(R.id.iv_k_mic_bg_pic_choose);
            photoView.setAutoPlayAnimations(false);
            DensityUtil.dip2px(getContext(), 60);
            this.itemView.setOnClickListener(this);
        }

        void bind(SpacePhoto photo, int index)
        {
            photoView.setImageURI(photo.getPicPath());
            // The check mark follows the photo's selected flag, so changed selections show only
            // after refresh rebinds the cells.
            selectedMark.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
            position = index;
        }

        @Override
        public void onClick(View v)
        {
            notifyItemClicked(position);
        }
    }

    /**
     * clickedIndex is the cell position within the page, 0 to 23 on a full page of 24.
     */
    public interface OnPageItemClickListener
    {
        void onItemClick(int pageNumber, int clickedIndex);
    }
}
