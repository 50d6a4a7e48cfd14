/*
 * Help and repair hub. Its rows open trace-route, log upload, feedback drafts and, in debug builds
 * only, the repair test screen. The local-file row offers two sources: one item from the photo
 * album, or any file from the system picker. Each chosen file is uploaded by a new ReInTable,
 * which is kept in uploadHelpers and released in onDestroy. Both pickers use request code 1027;
 * the album result arrives through the PhotoSelectorHelper callback, and the system picker result
 * arrives in onActivityResult. Debug builds also add a title-bar label that shows OS information
 * in a dialog.
 */
package com.vv51.mvbox.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import settingsmodule.ReInTable;

import photoselect.PhotoSelectResult;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BottomItemDialog;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.log.LogUploadActivity;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.svideo.pages.feedback.FeedbackDraftsActivity;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.os.OSUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(paddingOffsetId = "include_title", type = StatusBarType.PIC, isDark = true)
public class RepairToolsActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Ids of the two bottom-dialog items. As final ints set from literals they are constants, so
     * they can serve as the case labels of the switch in showLocalFileDialog.
     */
    private final int photoSource = 0;
    private final int fileSource = 1;

    /**
     * Each helper is kept until onDestroy, so release reaches every one of them, including uploads
     * still running.
     */
    private final List<ReInTable> uploadHelpers = new ArrayList<>();

    public static void start(@NonNull Context context){
        Intent intent = new Intent(context, RepairToolsActivity.class);
        context.startActivity(intent);
    }

    private void pickPhotoAndUpload() {
        // When the network is busy, no picker opens and nothing is uploaded.
        if (NetworkUtils.isBusy()) {
            return;
        }

        // 1. 创建参数模版
        PhotoSelectorHelper.SelectParams selectParams = PhotoSelectorHelper.SelectParams.create(1);

        // 2. 选择，回调中实现对所选图片的处理
        PhotoSelectorHelper.select(selectParams).start(1027,
                new PhotoSelectorHelper.PhotoSelectCallback() {

            @Override
            public void onHandlerFailure(int code, String msg) {
                ToastUtil2.show(msg);
            }

            @Override
            public void onHandlerSuccess(int code, PhotoSelectResult result) {
                List<PhotoInfo> photoInfos = result.getPhotos();

                // A null or empty selection returns before any helper is created, so uploadHelpers
                // does not grow.
                if (photoInfos == null || photoInfos.isEmpty()) {
                    return;
                }

                // @1 upload
                ReInTable uploadHelper = new ReInTable(RepairToolsActivity.this);
                uploadHelpers.add(uploadHelper);

                String file;
                PhotoInfo pInfo = photoInfos.get(0);
                if (pInfo.isVideo()){
                    VideoInfo videoInfo = (VideoInfo) pInfo;
                    file = videoInfo.videoPath;
                }else{
                    PhotoInfo photoInfo = photoInfos.get(0);
                    file = photoInfo.getPath();
                }

                // @3 upload files
                uploadHelper.uploadFile(file);
            }

        });
    }

    private void pickFileFromSystem(){
        if (NetworkUtils.isBusy()) {
            return;
        }

        // 打开系统文件选择器
        Intent filesIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Accepts any MIME type but only openable items, so the returned content can be read as a
        // stream; the result comes back to onActivityResult under request code 1027.
        filesIntent.setType("*/*");
        filesIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(filesIntent, 1027);
    }

    private void addPhoneInfoView() {
        // Release builds skip this, so the label is never added there.
        if (!Const.debugBuild) {
            return;
        }
        TextView tvPhoneInfo = new TextView(this);
        tvPhoneInfo.setText(R.string.vvmusic_phone_info);
        tvPhoneInfo.setId(R.id.tv_phone_info);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        addCustomRightView(tvPhoneInfo, params);

        tvPhoneInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Formats the phone-info string with the OS info and its version. Cancel and
                // confirm both just dismiss the dialog; hint falls back to the interface's
                // default.
                String tips = StringFormatUtil.format(
                    ResourceUtil.getString(R.string.about_vv_phone_info),
                    OSUtils.getOsInfo(), OSUtils.getOsInfo().getVersion()
                );
                NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title),
                            tips,
                            1)
                    .setOnButtonClickListener(
                        new NormalDialogFragment.OnButtonClickListener() {
                            @Override
                            public void onHint(NormalDialogFragment dialogFragment) {
                                NormalDialogFragment.OnButtonClickListener.super.onHint(dialogFragment);
                            }

                            @Override
                            public void onCancel(NormalDialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }

                            @Override
                            public void onConfirm(NormalDialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        })
                    .show(RepairToolsActivity.this.getSupportFragmentManager(), "phoneInfo");
            }
        });
    }

    private void showRepairTestEntry(){
        // The test row is shown and given a listener only in debug builds, so onClick's
        // rl_repair_test branch can fire only there.
        if (Const.debugBuild){
            findViewById(R.id.rl_repair_test).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_repair_test).setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, whose result is not RESULT_OK, creates no helper. Otherwise the
        // returned intent is passed unchanged to a new helper to check and upload.
        if (requestCode == 1027 && resultCode == RESULT_OK) {
            // @1 upload
            ReInTable uploadHelper = new ReInTable(RepairToolsActivity.this);
            uploadHelpers.add(uploadHelper);

            // @2 validate & upload files
            uploadHelper.uploadFromIntent(data);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_repair_test) {
            RepairTestActivity.start(this);
        } else if (id == R.id.rl_trace_router) {
            TraceRouterActivity.start(v.getContext());
        } else if (id == R.id.rl_log_upload) {
            LogUploadActivity.start(v.getContext());
        } else if (id == R.id.rl_local_file) {
            showLocalFileDialog();
        } else if (id == R.id.rl_upload_small_video) {
            FeedbackDraftsActivity.start(v.getContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed immediately, so no helpers or dialogs are recreated from
        // saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_repair_tools);
        setActivityTitle(R.string.helper_setting_title);
        setBackButtonEnable(true);
        addPhoneInfoView();
        showRepairTestEntry();

        findViewById(R.id.rl_trace_router).setOnClickListener(this);
        findViewById(R.id.rl_log_upload).setOnClickListener(this);
        findViewById(R.id.rl_local_file).setOnClickListener(this);
        findViewById(R.id.rl_upload_small_video).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every helper created during the activity's life, whether or not its upload has
        // finished.
        for (ReInTable uploadHelper : uploadHelpers) {
            uploadHelper.release();
        }
    }

    /**
     * The two items are added with ids 0 and then 1, so an item's id and its position in the list
     * are the same number. For example, tapping the second item gives 1, which matches fileSource.
     */
    public void showLocalFileDialog() {
        BottomItemDialog itemDialog = BottomItemDialog.newInstance();
        itemDialog.addItem(photoSource, getString(R.string.vvmusic_local_file_photos));
        itemDialog.addItem(fileSource, getString(R.string.vvmusic_local_file_system));

        itemDialog.setOnBottomItemClickListener(new BottomItemDialog.OnBottomItemClickListener() {
            @Override
            public void onItemClick(BottomItemDialog dialog, int position, String label) {
                switch (position) {
                    case photoSource:
                        pickPhotoAndUpload();
                        break;
                    case fileSource:
                        pickFileFromSystem();
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after either picker is started, and also when the
                // position matches neither case.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(BottomItemDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onKeyBackClick(BottomItemDialog dialog) {
                // The back key falls back to the interface's default handling.
                BottomItemDialog.OnBottomItemClickListener.super.onKeyBackClick(dialog);
            }
        });
        itemDialog.show(getSupportFragmentManager(), "showUploadFileDialog");
    }

    @Override
    public String pageName() {
        return "repairtools";
    }
}
