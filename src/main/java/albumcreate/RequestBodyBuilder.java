package albumcreate;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.tag.AddWorksTagDialogFragment;

import inputdialog.KRoomVideoPlayedTable;

/**
 * Asks for a new album's name (the album list page's music albums): the add-works name dialog
 * (AddWorksTagDialogFragment in add_works_toalbum_dialog), titled by the album type (1 or 2 music,
 * 3 small video, else article), its answer handed to the callback with the dialog to close.
 */
public class RequestBodyBuilder {
    private static final RequestBodyBuilder INSTANCE = new RequestBodyBuilder();

    private int type;

    public static RequestBodyBuilder getInstance() {
        return INSTANCE;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void showDialog(int type, BaseFragmentActivity activity, KRoomVideoPlayedTable.Callback callback) {
        this.type = type;
        AddWorksTagDialogFragment[] shown = new AddWorksTagDialogFragment[1];
        KRoomVideoPlayedTable handle = () -> {
            if (shown[0].isAdded()) {
                shown[0].dismissAllowingStateLoss();
            }
        };
        shown[0] = AddWorksTagDialogFragment.newInstance(new AddWorksTagDialogFragment.TagCallback() {
            @Override
            public void onSuccess(String content) {
                callback.onConfirm(handle, content);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, R.layout.add_works_toalbum_dialog, R.string.album_name_no_data_tips);
        shown[0].setDialogTitle(titleOf(type));
        shown[0].show(activity.getSupportFragmentManager(), "RequestBodyBuilderDialog");
    }

    private static int titleOf(int type) {
        switch (type) {
            case 1:
            case 2:
                return R.string.music_album_name;
            case 3:
                return R.string.small_video_album_name;
            default:
                return R.string.article_album_name;
        }
    }
}
