/*
 * Shows a group's head icon full screen and lets the user replace it with a photo from the camera
 * or the album. The caller passes the current icon and a flag saying whether it is already a local
 * replacement, and initData uses that flag to load the icon as a local file or a remote URL.
 * Picking a source in the bottom dialog starts PhotoSelectorHelper with photoCallback. When a
 * non-empty result arrives, the first photo is shown and its path goes back to the caller through
 * finishWithResult under request code 1002.
 */
package com.vv51.mvbox.opengroupchat.opengroupedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import photoselect.PhotoSelectResult;

import java.util.List;

@StatusBarStyle(isDark = false, type = StatusBarType.PIC)
public class OpenGroupEditHeadIconActivity extends BaseFragmentActivity {
    private LargeTouchImageView backView;
    private TextView changeView;
    private BaseSimpleDrawee headIconView;

    private View.OnClickListener clickListener;
    /**
     * Icon source: a remote URL, or a local file path when the launch flag was true.
     * onActivityResult replaces it with a cropped file path.
     */
    private String iconPath;

    /**
     * True when the caller says the icon was already replaced, or once a new picture is chosen
     * here. It is sent back so the caller knows whether localIconPath is a new icon.
     */
    private boolean iconChanged;
    /**
     * Path of the first photo from the last successful selection. It stays null until a selection
     * arrives.
     */
    private String localIconPath;
    private PhotoSelectorHelper.PhotoSelectCallback photoCallback = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String errMsg) {
            // On failure only the message is shown and the screen stays open, so the user can try
            // again.
            ToastUtil.showToast(errMsg);
        }

        @Override
        public void onHandlerSuccess(int requestCode, PhotoSelectResult result) {
            List<PhotoInfo> cropInfos = result.getPhotoList();
            // A null or empty list is ignored, so the screen stays open with the old icon and no
            // result is set.
            if (cropInfos != null && cropInfos.size() > 0) {
                iconChanged = true;
                localIconPath = cropInfos.get(0).getPath();
                FrescoImageLoader.loadLocalImage(headIconView, localIconPath);
                finishWithResult();
            }
        }
    };

    /**
     * The caller receives the outcome in its onActivityResult with request code 1002. isChanged
     * tells this screen that iconUrl is a local path rather than a URL.
     */
    public static void start(BaseFragmentActivity activity, String iconUrl, boolean isChanged) {
        Intent intent = new Intent(activity, OpenGroupEditHeadIconActivity.class);
        intent.putExtra("head_icon_key", iconUrl);
        intent.putExtra("head_icon_is_change_key", isChanged);
        activity.startActivityForResult(intent, 1002);
    }

    private void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.open_group_edit_head_icon_back_iv) {
            // Back finishes without setResult, so the caller gets RESULT_CANCELED and keeps its
            // current icon.
            finish();
        } else if (id == R.id.open_group_edit_head_icon_change_tv) { //改变头像
            showChangeDialog();
        }
    }

    private void takePicture() {
        PhotoSelectorHelper.SelectParams params = PhotoSelectorHelper.SelectParams.camera(true);
        // The camera and the album share photoCallback, so both sources are handled the same way
        // once a photo comes back.
        PhotoSelectorHelper.select(params).start(10002, photoCallback);
    }

    private void pickFromAlbum() {
        // The album picture is cropped, as the group portrait is.
        PhotoSelectorHelper.SelectParams params = PhotoSelectorHelper.SelectParams.album(true); //宽高比为１
        PhotoSelectorHelper.select(params).start(10005, photoCallback);
    }

    /**
     * Both extras are read by the caller's 1002 branch, and the change flag decides whether the
     * caller treats the path as a pending new icon.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("head_icon_local_key", localIconPath);
        intent.putExtra("head_icon_is_change_key", iconChanged);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showChangeDialog() {
        BottomItemDialogFragment dialog = BottomItemDialogFragment.newInstance();
        // The item ids come from other layouts and act only as keys, which onItemClicked maps
        // back: the people id means album and the complete id means camera.
        dialog.addItem(R.id.open_group_home_people_tv, ResourceUtil.getString(R.string.open_group_change_head_from_album)); //从相册选取
        dialog.addItem(R.id.open_group_edit_name_complete_tv, ResourceUtil.getString(R.string.open_group_change_take_picture)); //拍照
        dialog.setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
            @Override
            public void onItemClicked(BottomItemDialogFragment baseDialog, int id, String text) {
                if (id == R.id.open_group_edit_name_complete_tv) {
                    takePicture();
                } else if (id == R.id.open_group_home_people_tv) {
                    pickFromAlbum();
                }
                baseDialog.dismiss();
            }

            @Override
            public void onCancelClicked() {
            }
        });
        dialog.show(getSupportFragmentManager(), "TakePictureDialog");
    }

    @Override
    public String pageName() {
        return "ogroupheadpageedit";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes at once instead of rebuilding its fields from the bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_edit_head_icon);
        Intent intent = getIntent();
        if (intent != null) {
            iconPath = intent.getStringExtra("head_icon_key");
            // The flag defaults to false, so when the extra is missing the icon is treated as a
            // remote URL.
            iconChanged = intent.getBooleanExtra("head_icon_is_change_key", false);
        }
        initView();
        initData();
    }

    private void initData() {
        if (iconChanged) {
            FrescoImageLoader.loadLocalImage(headIconView, iconPath);
        } else {
            // A null or empty path is passed to the remote loader as an empty string.
            FrescoImageLoader.loadRemoteImage(headIconView, StringUtils.isEmpty(iconPath) ? "" : iconPath);
        }
    }

    private void initView() {
        backView = (LargeTouchImageView) findViewById(R.id.open_group_edit_head_icon_back_iv);
        changeView = (TextView) findViewById(R.id.open_group_edit_head_icon_change_tv);
        headIconView = (BaseSimpleDrawee) findViewById(R.id.open_group_edit_head_icon_bsd);
        clickListener = v -> onViewClick(v);
        backView.setOnClickListener(clickListener);
        changeView.setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10003 with result code 10004 and non-null data updates the icon. The
        // cropped path replaces iconPath and initData reloads it, as a local file only if
        // iconChanged is already true.
        if (requestCode == 10003 && resultCode == 10004
                && data != null) {
            iconPath = data.getStringExtra("select_vvalbum_crop_file_path");
            initData();
        }
    }
}
