package albumedit;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.productionalbum.create.activity.ProductionAlbumCreateActivity;
import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;

/**
 * Opens the album edit page on an album: the create page in the edit mode given by editType
 * (AlbumTypeHelper.getEditType), reading the album from "CreateActivityFromDetail".
 */
public final class AlbumEditNavigator {

    private AlbumEditNavigator() {
    }

    public static void startEdit(Activity activity, AlbumEditInfo editInfo, int editType) {
        Intent intent = new Intent(activity, ProductionAlbumCreateActivity.class);
        intent.putExtra("from_type_key", editType);
        intent.putExtra("CreateActivityFromDetail", editInfo);
        activity.startActivity(intent);
    }
}
