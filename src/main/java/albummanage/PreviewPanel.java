/*
 * Previews one space photo at a time from the panel's own copy of the list, with the shown
 * position kept in index. setItems loads the list and a start position, and onShow draws that
 * photo. A tap on the photo moves to the next one, wrapping round. The check button toggles the
 * shown photo in the activity's selection model, and setSelectedCount only displays the count it
 * is given.
 */
package albummanage;

import android.view.View;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.my.spacephotoalbummanage.SpacePhotoAlbumManageActivity;

import java.util.ArrayList;
import java.util.List;

import panelcontrol.Panel;

/**
 * The space photo preview: one photo at a time with its place ("2/5"); a tap on it goes on to the
 * next; the head bar's check checks or unchecks the one shown.
 */
public class PreviewPanel implements Panel {

    private final SpacePhotoAlbumManageActivity activity;
    private final View view;
    private final List<SpacePhoto> photos = new ArrayList<>();
    private final ImageContentView image;
    private final TextView indexView;
    private final TextView countView;
    private int index;

    public PreviewPanel(View view, SpacePhotoAlbumManageActivity activity) {
        this.view = view;
        this.activity = activity;
        image = view.findViewById(R.id.iv_preview_photo);
        indexView = view.findViewById(R.id.tv_preview_photo_index);
        countView = view.findViewById(R.id.tv_preview_selected_count);
        // Moves on one photo and wraps past the last: with 5 photos, a tap at index 4 shows index
        // 0.
        image.setOnClickListener(v -> show(index + 1 < photos.size() ? index + 1 : 0));
        view.findViewById(R.id.tv_preview_photo_check).setOnClickListener(v -> {
            // Guards against an empty list; the toggle changes only the selection model and does
            // not redraw this panel.
            if (index < photos.size()) {
                activity.getSelectionModel().toggle(photos.get(index));
            }
        });
    }

    @Override
    public void onStart(HeaderController headerController) {
        // The preview head bar gets an empty title, but bind still wires its back button.
        headerController.bind(view, "");
    }

    @Override
    public void onShow() {
        show(index);
    }

    @Override
    public void setSelectedCount(int count) {
        countView.setText(String.valueOf(count));
    }

    public void setItems(List<SpacePhoto> items, int index) {
        photos.clear();
        photos.addAll(items);
        // Stored as given; it is clamped only when show runs, from onShow.
        this.index = index;
    }

    private void show(int position) {
        if (photos.isEmpty()) {
            return;
        }
        // Clamps into 0..size-1: setItems with index 7 on 5 photos shows the fifth one, as "5/5".
        index = Math.max(0, Math.min(position, photos.size() - 1));
        image.setImageUri(photos.get(index).getPicPath());
        indexView.setText((index + 1) + "/" + photos.size());
    }
}
