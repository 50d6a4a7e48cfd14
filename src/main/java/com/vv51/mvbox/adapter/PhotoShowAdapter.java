/*
 * Position 0 is always the add-picture tile and photos follow shifted by one. With three photos
 * the count is 4, and position 1 maps to photo index 0. Two view types keep the tile and the photo
 * cells in separate recycle pools.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoGridItem;

import pa.ImageParams;

/**
 * One photo album's grid: slot 0 the add-photo tile, then the album's photos as grid cells, each
 * with its tick in select mode. The grid's own item click opens or picks.
 */
public class PhotoShowAdapter extends BaseAdapter {

    private final Context context;
    private final PhotoAibum album;
    /**
     * Changing it does not refresh the grid; the caller has to call notifyDataSetChanged to redraw
     * the ticks.
     */
    private boolean selectMode;

    public PhotoShowAdapter(Context context, PhotoAibum album, boolean selectMode) {
        this.context = context;
        this.album = album;
        this.selectMode = selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        // The extra one is the add tile, so an album with no picture list still shows one cell.
        return (album.getBitList() == null ? 0 : album.getBitList().size()) + 1;
    }

    @Override
    public PhotoItem getItem(int position) {
        // The add tile has no item and returns null.
        return position == 0 ? null : album.getBitList().get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types so the list never hands an ImageView tile to a photo position or the reverse;
        // getItemViewType returns 0 for the tile and 1 otherwise.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            ImageView add = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            add.setImageResource(R.drawable.bt_add_picture);
            return add;
        }
        PhotoGridItem cell = convertView instanceof PhotoGridItem ? (PhotoGridItem) convertView : new PhotoGridItem(context);
        PhotoItem item = getItem(position);
        // Set on every bind so a recycled cell follows the current mode and the item's selection.
        cell.setShowTick(selectMode);
        cell.setChecked(item.isSelect());
        ImageLoader2.loadImage(cell.getImageContentView(), new ImageParams(item.getmFilePath()));
        return cell;
    }
}
