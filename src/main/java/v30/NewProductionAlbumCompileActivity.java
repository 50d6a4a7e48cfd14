package v30;

import android.app.Activity;
import android.content.Intent;

import com.vv51.mvbox.productionalbum.create.bean.AlbumEditInfo;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

/**
 * Opens the album's edit page for a result: small-video albums (edit type 6) in
 * SVideoCompilationCompileActivity with the album itself, music and article albums (2, 4) in
 * ProductionAlbumCreateActivity with the album's edit info. Both read it as "CreateActivityFromDetail".
 * The pages are named, not imported: they come into the build after the album detail page.
 */
public final class NewProductionAlbumCompileActivity {

    private static final String PACKAGE = "com.vv51.mvbox.productionalbum.create.activity.";

    private NewProductionAlbumCompileActivity() {
    }

    public static void start(Activity activity, WorkCollectionListBean info, int editType, int requestCode) {
        Intent intent = new Intent();
        if (editType == 6) {
            intent.setClassName(activity, PACKAGE + "SVideoCompilationCompileActivity");
            intent.putExtra("CreateActivityFromDetail", info);
        } else {
            AlbumEditInfo editInfo = new AlbumEditInfo();
            editInfo.setTitle(info.getName());
            editInfo.setIntroduction(info.getDescription());
            editInfo.setCoverPath(info.getCoverUrl());
            editInfo.setTags(info.getTags());
            editInfo.setAlbumId(info.getCollectionId());
            intent.setClassName(activity, PACKAGE + "ProductionAlbumCreateActivity");
            intent.putExtra("from_type_key", editType);
            intent.putExtra("CreateActivityFromDetail", editInfo);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
