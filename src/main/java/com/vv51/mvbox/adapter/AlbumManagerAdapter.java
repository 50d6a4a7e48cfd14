/*
 * Binds the user's photo albums to grid cells inflated from item_album_manager, and deletes an
 * album through the database writer when its delete mark is tapped. The album list and the select
 * mode are state the page sets; neither setter redraws, so the page calls notifyDataSetChanged
 * after them. A deletion runs on DBWriter's observable, comes back on the main thread and only
 * then fires the event.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's own photo albums as grid cells: the first photo as the cover, the name and the photo
 * count. In select mode each cell shows its delete mark: a tap on it deletes the album from the
 * database and tells the pages (eUpdatePhotoAlbumDelete), which reload.
 */
public class AlbumManagerAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Replaced as a whole by setItems; null is allowed and counts as zero cells.
     */
    private List<PhotoAibum> items;
    private boolean selectMode;

    public AlbumManagerAdapter(List<PhotoAibum> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<PhotoAibum> items) {
        this.items = items;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PhotoAibum getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their views, and name, count and mark are set again below, so a cell
        // never shows a former album's text.
        View cell = convertView != null ? convertView : View.inflate(context, R.layout.item_album_manager, null);
        PhotoAibum album = getItem(position);
        List<PhotoItem> photos = album.getBitList();
        ((TextView) cell.findViewById(R.id.tv_album_name)).setText(album.getName());
        ((TextView) cell.findViewById(R.id.tv_album_count)).setText(String.valueOf(photos == null ? 0 : photos.size()));
        // A cover is loaded only when the album has photos, and photo 0 is the one used.
        if (photos != null && !photos.isEmpty()) {
            ImageLoader2.loadImage((ImageContentView) cell.findViewById(R.id.iv_album_cover), photos.get(0).getmFilePath());
        }
        View delete = cell.findViewById(R.id.iv_album_delete);
        // GONE rather than INVISIBLE, so outside select mode the mark takes no room in the cell.
        delete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled cell deletes the album it now
        // shows, not the one it was made for.
        delete.setOnClickListener(v -> deleteAlbum(album));
        return cell;
    }

    private void deleteAlbum(PhotoAibum album) {
        // observeOn moves the result to the main thread before subscribe fires the event. The
        // event carries no data, so its listeners must load the album list again themselves.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class)
                .deletePhotoAlbum(album)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> VVApplication.getApplicationLike().getServiceFactory()
                        .getServiceProvider(EventCenter.class).fireEvent(EventId.eUpdatePhotoAlbumDelete, null), e -> { });
    }
}
