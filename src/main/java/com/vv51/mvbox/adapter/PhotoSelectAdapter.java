/*
 * Shows the pictures of one album as grid cells and reuses only PhotoGridItem views. Each bind
 * shows or hides the tick by the multiselect flag and sets it from the item's selected state. The
 * picture comes from the thumbnail map keyed by photo id when an entry exists, else from the
 * picture's own file path.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoGridItem;

import java.util.HashMap;
import java.util.Map;

import pa.ImageParams;

/**
 * The pictures of one album of the device as grid cells: the picture's thumbnail (else the
 * picture), a tick when pictures are picked several at a time. The grid's own item click picks.
 */
public class PhotoSelectAdapter extends BaseAdapter {

    private final Context context;
    private final PhotoAibum album;
    private final boolean multiselect;
    /**
     * Starts empty so lookups work before setThumbnailPaths; the setter replaces the map reference
     * and does not copy, so it must not be given null.
     */
    private Map<String, String> thumbnailPaths = new HashMap<>();

    public PhotoSelectAdapter(Context context, PhotoAibum album, boolean multiselect) {
        this.context = context;
        this.album = album;
        this.multiselect = multiselect;
    }

    /** Picture id to thumbnail file. */
    public void setThumbnailPaths(Map<String, String> thumbnailPaths) {
        this.thumbnailPaths = thumbnailPaths;
    }

    @Override
    public int getCount() {
        // A null picture list counts as zero cells.
        return album.getBitList() == null ? 0 : album.getBitList().size();
    }

    @Override
    public PhotoItem getItem(int position) {
        return album.getBitList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the photo id as the item id rather than the position.
        return getItem(position).getPhotoID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridItem cell = convertView instanceof PhotoGridItem ? (PhotoGridItem) convertView : new PhotoGridItem(context);
        PhotoItem item = getItem(position);
        // Tick and check state are set on every bind so a recycled cell never shows the previous
        // picture's state.
        cell.setShowTick(multiselect);
        cell.setChecked(item.isSelect());
        // The key is the photo id as a decimal string, e.g. id 42 looks up "42"; with no entry the
        // full file path is loaded.
        String thumbnail = thumbnailPaths.get(String.valueOf(item.getPhotoID()));
        ImageLoader2.loadImage(cell.getImageContentView(), new ImageParams(thumbnail != null ? thumbnail : item.getmFilePath()));
        return cell;
    }
}
