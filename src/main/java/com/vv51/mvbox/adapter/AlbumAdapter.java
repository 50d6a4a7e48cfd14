/*
 * Shows the device's picture albums in a grid. Each cell is built in code as a vertical column
 * holding a square cover image over a name label, and it is filled again on every getView from the
 * album list the caller owns. setSelectedPosition stores one highlighted position and redraws the
 * grid, and getView tints only the cell at that position.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.module.PhotoAibum;

import java.io.File;
import java.util.List;

/** The grid of the device's picture albums: each album's newest picture over its name and count. */
public class AlbumAdapter extends BaseAdapter {

    private final List<PhotoAibum> albums;
    private final Context context;
    /**
     * -1 matches no position, so no cell starts highlighted.
     */
    private int selectedPosition = -1;

    public AlbumAdapter(List<PhotoAibum> albums, Context context) {
        this.albums = albums;
        this.context = context;
    }

    /** Highlights the album at the position (-1: none). */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public PhotoAibum getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the cast holds because every cell this adapter hands
        // out is the LinearLayout built below.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // The cover's side is 100 dp in pixels, truncated: at density 2.0 it is 200 px, and at
            // 1.5 it is 150 px.
            int side = (int) (100 * context.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(cover, new LinearLayout.LayoutParams(side, side));
            cell.addView(new TextView(context));
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        PhotoAibum album = albums.get(position);
        // Children are read by index in the order they were added: 0 is the cover and 1 is the
        // name.
        ImageView cover = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        List<?> photos = album.getBitList();
        // An album with no pictures gets no cover, which also clears any picture a recycled cell
        // still showed; otherwise the first entry of its list is loaded from its file path.
        cover.setImageURI(photos.isEmpty() ? null : Uri.fromFile(new File(album.getBitList().get(0).getmFilePath())));
        // For example, an album named Camera with 12 pictures reads "Camera (12)".
        name.setText(album.getName() + " (" + photos.size() + ")");
        // 0 is transparent, so a recycled cell that was highlighted loses the tint when it is
        // bound to another position.
        cell.setBackgroundColor(position == selectedPosition ? 0x33FF4E46 : 0);
        return cell;
    }
}
