/*
 * Groups a flat photo list into rows of COLUMNS cells. getCount rounds the photo count up to whole
 * rows, and getView maps each row and column to a photo index. Rows are built in code once and
 * reused through the holder in the row's tag, and every bind resets all cells. A cell's dimming
 * follows photo.isSelected(), and the adapter redraws itself after each toggle through the
 * selection model.
 */
package spacephoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.my.spacephotoalbummanage.SelectionModel;

import java.util.List;

/**
 * The space photos in a list, three a row. A tap on a photo goes to the click listener; when the
 * list is selectable it also checks or unchecks the photo in the selection model.
 */
public class SpacePhotoAdapter extends BaseAdapter {
    private static final int COLUMNS = 3;

    public interface ItemClickListener {
        void onItemClick(ItemHolder holder, View view, int position);
    }

    /** A row's photo cells. */
    public static class ItemHolder {
        public final ImageContentView[] cells = new ImageContentView[COLUMNS];
    }

    private final Context context;
    private final List<SpacePhoto> photos;
    private final SelectionModel selectionModel;
    private final ItemClickListener clickListener;
    private boolean selectable;
    private boolean showHeader;

    public SpacePhotoAdapter(Context context, List<SpacePhoto> photos, SelectionModel selectionModel, ItemClickListener clickListener) {
        this.context = context;
        this.photos = photos;
        this.selectionModel = selectionModel;
        this.clickListener = clickListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Whether the list has a header row (none is drawn: no caller shows one). */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 photos give (7 + 2) / 3 = 3 rows; 0 photos give 0 rows.
        return (photos.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public Object getItem(int position) {
        // A row's item is its first photo.
        return photos.get(position * COLUMNS);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            holder = new ItemHolder();
            // Each cell is square and a third of the screen's width, not the parent's.
            int size = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            for (int i = 0; i < COLUMNS; i++) {
                holder.cells[i] = new ImageContentView(context);
                row.addView(holder.cells[i], new LinearLayout.LayoutParams(size, size));
            }
            // The tag carries the holder, so a recycled row reuses its cells.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        for (int i = 0; i < COLUMNS; i++) {
            // Row 2, column 1 is photo 7.
            int index = position * COLUMNS + i;
            ImageContentView cell = holder.cells[i];
            // The last row's empty cells stay INVISIBLE rather than GONE, so the others keep their
            // width, and they drop the click listener from their previous use.
            if (index >= photos.size()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            SpacePhoto photo = photos.get(index);
            cell.setVisibility(View.VISIBLE);
            // Images are asked for at width 300 whatever the cell's size.
            cell.setImageUri(PictureSizeFormatUtil.formatCustomWidth(photo.getPicPath(), 300));
            // Photos are dimmed to half only while the list is selectable.
            cell.setAlpha(selectable && photo.isSelected() ? 0.5f : 1f);
            ItemHolder rowHolder = holder;
            cell.setOnClickListener(v -> {
                if (selectable) {
                    selectionModel.toggle(photo);
                    // The redraw shows the changed dimming.
                    notifyDataSetChanged();
                }
                // The listener gets the photo's index, not the row position, and is called whether
                // or not the list is selectable.
                clickListener.onItemClick(rowHolder, v, index);
            });
        }
        return convertView;
    }
}
