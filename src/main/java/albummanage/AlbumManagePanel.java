package albummanage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SpacePhoto;
import com.vv51.mvbox.my.spacephotoalbummanage.SpacePhotoAlbumManageActivity;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import panelcontrol.Panel;
import spacephoto.SpacePhotoAdapter;

/**
 * The space photo manage page: the photos three a row, a tap checks or unchecks one in the page's
 * selection; the head bar shows how many are checked and its confirm hands them to the caller.
 */
public class AlbumManagePanel implements Panel {

    protected final Logger log = Logger.getLogger(getClass());
    protected final SpacePhotoAlbumManageActivity activity;
    protected final View view;
    protected final List<SpacePhoto> photos = new ArrayList<>();
    private final SpacePhotoAdapter adapter;
    private final TextView countView;

    public AlbumManagePanel(View view, SpacePhotoAlbumManageActivity activity) {
        this.view = view;
        this.activity = activity;
        adapter = new SpacePhotoAdapter(activity, photos, activity.getSelectionModel(), (holder, v, position) -> { });
        adapter.setSelectable(true);
        ((ListView) view.findViewById(R.id.lv_space_photo_manage)).setAdapter(adapter);
        countView = view.findViewById(R.id.tv_space_photo_selected_count);
        view.findViewById(R.id.tv_space_photo_confirm).setOnClickListener(v -> activity.finishWithSelection());
    }

    @Override
    public void onStart(HeaderController headerController) {
        headerController.bind(view, activity.getString(R.string.space_photo_manage_title));
    }

    @Override
    public void onShow() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedCount(int count) {
        countView.setText(String.valueOf(count));
    }

    public void setItems(List<SpacePhoto> items) {
        photos.clear();
        photos.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /** No page is opened for a result from here: a result is only logged. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.info("onActivityResult " + requestCode + " " + resultCode);
    }
}
