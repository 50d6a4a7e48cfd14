/*
 * Shows one album's photos in a grid whose first cell opens the add-photo screen and whose other
 * cells map to photo index position - 1, and lets the user select photos to delete or upload.
 * Photos come from DBReader by album name in loadPhotos, which runs on each onStart outside select
 * mode and again after a delete, replacing photoItems and the album list the adapter reads. The
 * header text toggles select mode, which shows the bottom menu. Meanwhile selectedCount and the
 * photos' select flags track the choice, and updateMenuButtons makes the menu buttons clickable
 * only while that count is above zero. Uploads go through UploadManager, whose progress callbacks
 * are posted to handler so the full-screen overlay is built, advanced and removed on the main
 * thread.
 */
package com.vv51.mvbox.my.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.PhotoShowAdapter;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.UploadItem;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.PhotoGridItem;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ImageUtil;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.UploadManager;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import functions.ResultFunc;

import logging.Logger;

// 图片相册
@StatusBarStyle(isDark = true, needOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class PhotoShowActivity extends BaseFragmentActivity implements View.OnClickListener {
    Logger logger = Logger.getLogger(getClass());

    private String albumName;
    private GridView gridView;
    private PhotoShowAdapter adapter;
    private Button addPicButton, uploadButton, deleteButton;
    /**
     * Holds the list both the adapter and the selection logic read; loadPhotos swaps in each new
     * query result with setBitList.
     */
    private PhotoAibum album = new PhotoAibum();
    private List<PhotoItem> photoItems;
    private UploadManager uploadManager;
    private DBReader dbReader;
    /**
     * True while the grid is in select mode; taps then toggle selection instead of opening the
     * viewer, and onStart skips reloading.
     */
    private boolean selectMode = false;
    /**
     * Number of photos whose select flag is set; the item click handler keeps it in step, and it
     * returns to 0 whenever select mode ends or a delete completes.
     */
    private int selectedCount = 0;
    private LinearLayout bottomMenu;
    private Animation hideAnimation;
    private Animation showAnimation;
    private TextView headRightText;
    private Stat stat;
    private DBWriter dbWriter;

    private DialogActivity.DialogBuilder dialogBuilder;

    /**
     * Built fresh by each gotoShareSelect; its size is the denominator of the overlay's counter
     * and the progress bar maximum.
     */
    private List<UploadItem> uploadList;

    private ProgressBar progressBar;
    private TextView percentText;
    private View uploadView;
    private FrameLayout rootLayout;

    /**
     * Points at the live screen from onCreate until finish clears it.
     */
    public static Activity instance;

    /**
     * Starts hideAnimation on the bottom menu, marks it GONE and refreshes the button states for
     * the current selectedCount.
     */
    private void hideMenu() {
        logger.info("hideMenu");
        bottomMenu.startAnimation(hideAnimation);
        bottomMenu.setVisibility(View.GONE);
        updateMenuButtons();
    }

    /**
     * The map step is moved to the main thread because it updates views and the fields the UI
     * reads; callers must subscribe for anything to happen.
     */
    private Observable<Boolean> loadPhotos() {
        logger.info("initData");
        // 查询相册中图片
        return dbReader.getPhotoByAlbumName(albumName)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultFunc<List<PhotoItem>, Boolean>() {
                    @Override
                    public Boolean call(List<PhotoItem> from) {
                        photoItems = from;
                        album.setBitList(photoItems);
                        // Delete and upload are enabled only when the album has at least one
                        // photo; an empty result disables both.
                        deleteButton.setEnabled(photoItems.size() > 0);
                        uploadButton.setEnabled(photoItems.size() > 0);
                        // Setting the same adapter again makes the grid rebuild its cells from the
                        // new list.
                        gridView.setAdapter(adapter);
                        return true;
                    }
                });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            logger.info("onItemClick");
            // Position 0 is the add-photo cell, so photo indices are position - 1; for example, a
            // tap on position 3 opens or toggles list index 2.
            if (position == 0) {
                PermissionConstants.getInstance().runWithPermission(() -> gotoAlbum());
            } else {
                // 查看图片
                if (!selectMode) {
                    stat.incStat(StatConstants.getPage(), StatConstants.StatAction.PHOTO_ALBUM, StatConstants.StatAction.VIEW_PHOTO);
                    Bundle extras = new Bundle();
                    extras.putString("title", albumName);
                    extras.putInt("photo_position", position - 1);
                    startActivity(new Intent(PhotoShowActivity.this, PhotoSkimActivity.class).putExtras(extras));
                } else {
                    // 选中图片
                    List<PhotoItem> bitList = album.getBitList();
                    // Flips the photo's select flag, keeps selectedCount in step and mirrors the
                    // state on the tapped cell. It then refreshes the menu buttons, so delete and
                    // upload turn clickable once the count leaves zero.
                    if (bitList.get(position - 1).isSelect()) {
                        selectedCount--;
                        album.getBitList().get(position - 1).setSelect(false);
                        ((PhotoGridItem) view).setChecked(false);
                    } else {
                        selectedCount++;
                        album.getBitList().get(position - 1).setSelect(true);
                        ((PhotoGridItem) view).setChecked(true);
                    }
                    updateMenuButtons();
                }

            }
        }

        // Opens the picker with the album title taken from this screen's own launch extras.
        private void gotoAlbum() {
            stat.incStat(StatConstants.getPage(), StatConstants.StatAction.PHOTO_ALBUM, StatConstants.StatAction.ADD_PHOTO);
            startActivity(new Intent(PhotoShowActivity.this, PhotoAlbumActivity.class).putExtra("albumName", getIntent().getExtras().getString("title")));
        }

    };

    /**
     * 进入添加图片界面
     */
    private void gotoAddPic() {
        logger.info("addPic");
        // Select mode is cleared first, so on return the grid is in browsing state and onStart
        // reloads it.
        resetEditMode();
        startActivity(new Intent(this, PhotoAlbumActivity.class).putExtra("albumName", getIntent().getExtras().getString("title")));
    }

    /**
     * 重置编辑Mode
     */
    private void resetEditMode() {
        // Returns to browsing: the header goes back to edit, the menu hides, every photo's select
        // flag is cleared and selectedCount is zeroed, then the grid is redrawn so the check marks
        // vanish.
        headRightText.setText(getResources().getString(R.string.edit));
        hideMenu();
        selectMode = false;
        adapter.setSelectMode(selectMode);
        for (PhotoItem p : photoItems) {
            p.setSelect(false);
        }
        selectedCount = 0;
        adapter.notifyDataSetChanged();
    }

    private void showCancelUploadDialog() {
        View view = View.inflate(this, R.layout.dialog_talk_to_user_in_blacklist, null);
        TextView content = view.findViewById(R.id.tv_confirm_song);
        content.setText("确定取消上传?");
        NoAnimationDialogActivity.initDialog(view, new int[]{R.id.rl_confirm, R.id.rl_cancel}, new NoAnimationDialogActivity.OnClickDialogListener() {
            @Override
            public void onClickDialog(View view, BaseFragmentActivity context) {
                int id = view.getId();
                // Confirm stops the upload and posts code 2 to remove the overlay; cancel resumes
                // the upload that the overlay's cancel button paused.
                if (id == R.id.rl_confirm) {
                    context.finish();
                    uploadManager.pause();
                    handler.sendEmptyMessage(2);
                } else if (id == R.id.rl_cancel) {
                    context.finish();
                    uploadManager.resume();
                }
            }
        });
        NoAnimationDialogActivity.showDialog(this);
    }

    @SuppressWarnings("deprecation")
    private void showDeleteDialog() {
        dialogBuilder = DialogActivity.create(DialogActivity.DialogType.DEFAULT, this);
        dialogBuilder.addConfirm(getResources().getString(R.string.confirm)).
                addCancel(getResources().getString(R.string.cancel)).
                setTitle(getResources().getString(R.string.hint)).
                setDescribe("您确定要删除照片吗?").
                setDefaultCallback(new DialogActivity.DefaultCallback() {
                    @Override
                    public void confirm(DialogActivity context) {
                        // Deletion starts only after the user confirms.
                        dialogBuilder.disMiss();
                        deleteSelectedPhotos();
                    }

                    @Override
                    public void cancel(DialogActivity context) {
                        dialogBuilder.disMiss();
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity with saved state closes instead of restoring, so the fields below
        // are set only on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        instance = this;
        setContentView(R.layout.activity_photoalbum_show_gridview);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            albumName = bundle.getString("title");
        }
        stat = getServiceProvider(Stat.class);
        setActivityTitle(albumName);
        initParams();
        initView();
        setup();
        // Runs after setup, so the delete and upload buttons start non-clickable with
        // selectedCount at 0.
        updateMenuButtons();
    }

    private void initParams() {
        logger.info("initParams");
        dbReader = getServiceProvider(DBReader.class);
    }

    private void initView() {
        logger.info("initView");
        setBackButtonEnable(true);
        headRightText = findViewById(R.id.tv_head_right);
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText(getResources().getString(R.string.edit));

        addPicButton = findViewById(R.id.bt_addpic);
        addPicButton.setPadding(0, 0, 0, 0);
        ImageUtil.setBackground(this, addPicButton, R.drawable.bt_add_picture);
        uploadButton = findViewById(R.id.bt_upload);
        ImageUtil.setBackground(this, uploadButton, R.drawable.bt_upload_photomenu);
        uploadButton.setPadding(0, 0, 0, 0);
        deleteButton = findViewById(R.id.bt_deletepic);
        deleteButton.setPadding(0, 0, 0, 0);
        ImageUtil.setBackground(this, deleteButton, R.drawable.bt_delete_photomenu);

        gridView = findViewById(R.id.photo_gridview);

        bottomMenu = findViewById(R.id.ll_bottom_menu);
        // INVISIBLE rather than GONE, so the menu keeps its layout space until it is first hidden.
        bottomMenu.setVisibility(View.INVISIBLE);

        // Slides from the menu's resting place to one full own height below it; showAnimation runs
        // the reverse path.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // fillAfter keeps each animation's end position after it finishes.
        showAnimation.setFillAfter(true);
        hideAnimation.setFillAfter(true);
        //动画时间
        showAnimation.setDuration(300);
        hideAnimation.setDuration(300);
    }

    /**
     * Set when any delete reports true; it decides whether the grid is redrawn after the reload
     * and is then cleared.
     */
    boolean needRefresh = false;

    /**
     * Only selected photos are deleted through DBWriter. An unselected one emits the current
     * needRefresh, which the OR in mergeDeleteResult cannot turn from true to false.
     */
    private Observable<Boolean> deleteItem(PhotoItem p) {
        if (p.isSelect()) {
            return dbWriter.deletePhotoItem(p);
        }
        return FastRx.just(needRefresh);
    }

    private void deleteSelectedPhotos() {
        // The header goes back to edit at once; selectMode itself is cleared only after the reload
        // finishes.
        headRightText.setText(getResources().getString(R.string.edit));
        // DBWriter is fetched lazily on the first delete.
        if (dbWriter == null) {
            dbWriter = getServiceProvider(DBWriter.class);
        }
        // Each photo maps to one Boolean, the map folds them into needRefresh on the main thread,
        // and last() passes on only the final merged value, so the reload below happens once per
        // delete. For example, results false, true, false leave needRefresh true after the second,
        // and last() emits true.
        Observable.from(photoItems)
                .flatMap(p -> deleteItem(p))
                // 是否存在数据删除
                .observeOn(AndroidSchedulers.mainThread())
                .map(selected -> {
                    return mergeDeleteResult(selected);
                })
                .last()
                .subscribe(new FastSubscriber<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        hideMenu();
                        // Reloading replaces the list and the adapter's data, then select state is
                        // reset to match it.
                        loadPhotos().subscribe(new FastSubscriber<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                selectedCount = 0;
                                selectMode = false;
                                adapter.setSelectMode(selectMode);
                                if (needRefresh) {
                                    adapter.notifyDataSetChanged();
                                }
                                needRefresh = false;
                            }
                        });
                    }
                });
    }

    /**
     * A sticky OR: once any item yields true, the flag stays true until the reload callback clears
     * it.
     */
    private Boolean mergeDeleteResult(Boolean selected) {
        needRefresh = selected || needRefresh;
        return needRefresh;
    }

    private void updateMenuButtons() {
        // With nothing selected, both buttons stop taking clicks and show their default drawables;
        // any selection makes them clickable with the active drawables.
        if (selectedCount==0) {
            deleteButton.setClickable(false);
            uploadButton.setClickable(false);
            ImageUtil.setBackground(getBaseContext(), deleteButton, R.drawable.bt_mine_edit_delete_default);
            ImageUtil.setBackground(getBaseContext(), uploadButton, R.drawable.upload_to_zoon_default);
        } else {
            deleteButton.setClickable(true);
            uploadButton.setClickable(true);
            ImageUtil.setBackground(getBaseContext(), deleteButton, R.drawable.batch_operation_delete_background);
            ImageUtil.setBackground(getBaseContext(), uploadButton, R.drawable.bt_upload_photomenu);
        }
    }

    private void toggleEditMode() {
        // Entering select mode logs the edit action, switches the header to complete and shows the
        // menu; leaving it goes through resetEditMode, which also clears every selection.
        if (selectMode == false) {
            stat.incStat(StatConstants.getPage(), StatConstants.StatAction.PHOTO_ALBUM, StatConstants.StatAction.EDIT_PHOTO);
            headRightText.setText(getResources().getString(R.string.complete));
            showMenu();
            selectMode = true;
            adapter.setSelectMode(selectMode);
            adapter.notifyDataSetChanged();
        } else {
            resetEditMode();
        }
    }

    private void setup() {
        logger.info("setup");
        gridView = (GridView) findViewById(R.id.photo_gridview);
        adapter = new PhotoShowAdapter(this, album, selectMode);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        // The header text and the add, upload and delete buttons all route to onClick below.
        headRightText.setOnClickListener(this);
        addPicButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void showMenu() {
        logger.info("showMenu");
        bottomMenu.startAnimation(showAnimation);
        bottomMenu.setVisibility(View.VISIBLE);
        updateMenuButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reload is skipped while selecting, so the current list and its select flags are
        // kept.
        if (!selectMode) {
            loadPhotos().subscribe();
        }
    }

    /**
     * 上传选中的图片
     */
    private void gotoShareSelect() {
        // Without a logged-in user, the login screen opens and nothing is uploaded.
        if (!canShare()) {
            logger.info("gotoShareSelect can not share");
            ActivityUtil.gotoLogin(this);
            return;
        }

        uploadList = new ArrayList<>();
        uploadManager = UploadManager.getInstance();
        // Each progress item is posted to handler as code 3, so view updates happen on the thread
        // that created the activity's handler.
        uploadManager.setListener(new UploadManager.UploadListener() {

            @Override
            public void onProgress(UploadItem temp) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = temp;
                handler.sendMessage(msg);
            }
        });
        for (PhotoItem photoItem : photoItems) {
            if (photoItem.isSelect()) {
                // Every selected photo becomes one upload item tagged type "0", carrying its file,
                // its extension and the logged-in account ID.
                UploadItem UserUploadItem = new UploadItem();
                //上传图片标识
                UserUploadItem.setType("0");
                String uploadPath = photoItem.getmFilePath();
                // The extension is the text after the last dot; for example, "/x/b.jpg" gives
                // "jpg".
                UserUploadItem.setExtName(uploadPath.substring(uploadPath.lastIndexOf(".") + 1, uploadPath.length()));
                UserUploadItem.setFile(new File(uploadPath));
                UserUploadItem.setUserId(getServiceProvider(LoginManager.class).getStringLoginAccountID());
                uploadList.add(UserUploadItem);
            }
        }
        // The overlay is requested through code 0 before the upload starts; the message carries no
        // item, so the overlay opens at 0 of the list size.
        if (uploadList.size() > 0) {
            handler.sendEmptyMessage(0);
            uploadManager.upload(this, uploadList);
        }
    }

    /**
     * 是否有用户登录，可以上传
     */
    private boolean canShare() {
        logger.info("canShare");
        return getServiceProvider(LoginManager.class).hasAnyUserLogin();

    }

    /**
     * Message codes: 0 shows the upload overlay, 2 removes it and ends edit mode, and 3 updates
     * progress. Codes 2 and 3 are ignored until the overlay exists.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showUploadView((UploadItem) msg.obj);
                    break;
                // Also leaves select mode if it is still active, so the grid returns to browsing
                // once the overlay is gone.
                case 2:
                    if (rootLayout == null || uploadView == null) {
                        break;
                    }
                    rootLayout.removeView(uploadView);
                    if (selectMode) {
                        toggleEditMode();
                    }
                    break;
                case 3:
                    if (rootLayout == null || uploadView == null) {
                        break;
                    }
                    updateUploadProgress((UploadItem) msg.obj);
                    break;
            }

        }

    };

    /**
     * 更新上传传进度条
     */
    protected void updateUploadProgress(UploadItem bean) {
        progressBar = (ProgressBar) uploadView.findViewById(R.id.pbar_file_scan);
        // The maximum is the item count, so index + 1 fills the bar on the last item.
        progressBar.setMax(uploadList != null ? uploadList.size() : 10);
        percentText = (TextView) uploadView.findViewById(R.id.txt_percent);
        // A failed item closes the overlay at once through code 2.
        if ((bean != null) && !bean.isSuccess()) {
            handler.sendEmptyMessage(2);
        } else {
            if (bean == null) {
                progressBar.setProgress(100);
                percentText.setText("0" + "/" + uploadList.size());
            } else {
                // Progress counts finished items: with three items, index 1 shows 2/3, and index 2
                // shows 3/3, toasts success and posts code 2 to close the overlay.
                progressBar.setProgress(bean.getIndex() + 1);
                percentText.setText(bean.getIndex() + 1 + "/" + uploadList.size());
            }
            if (bean.getIndex() == uploadList.size() - 1) {
                ToastUtil2.show(PhotoShowActivity.this, getString(R.string.upload_success), 0);
                handler.sendEmptyMessage(2);
            }
        }

    }

    protected void showUploadView(UploadItem bean) {
        // The overlay is added over the whole content frame at full size.
        rootLayout = ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
        uploadView = View.inflate(this, R.layout.item_photoalbum_upload, null);
        // The empty click listener makes the overlay absorb taps, so the grid below cannot be used
        // during the upload.
        uploadView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        progressBar = (ProgressBar) uploadView.findViewById(R.id.pbar_file_scan);
        progressBar.setMax(uploadList != null ? uploadList.size() : 10);

        percentText = (TextView) uploadView.findViewById(R.id.txt_percent);

        if (bean == null) {
            progressBar.setProgress(0);
            percentText.setText("0" + "/" + uploadList.size());
        } else {
            progressBar.setProgress(bean.getIndex() + 1);
            percentText.setText(bean.getIndex() + 1 + "/" + uploadList.size());
        }
        uploadView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pauses first, then asks; the dialog then either resumes the upload or closes the
                // overlay.
                uploadManager.pause();
                showCancelUploadDialog();

            }
        });
        rootLayout.addView(uploadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // The static reference is cleared on every finish.
        instance = null;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bt_upload) {
            logger.info("upload");
            if (selectedCount == 0) {
                ToastUtil2.show(this, getString(R.string.plz_select_one_pic), 0);
            } else {
                // gotoShareSelect must run before resetEditMode, because resetEditMode clears the
                // select flags that decide what is uploaded.
                gotoShareSelect();
                resetEditMode();
            }
        } else if (i == R.id.bt_addpic) {
            PermissionConstants.getInstance().runWithPermission(() -> gotoAddPic());
        } else if (i == R.id.bt_deletepic) {
            logger.info("deletePic");
            // A tap that isFastDoubleClick reports as a rapid repeat is ignored.
            if (!DensityUtil.isFastDoubleClick()) {
                if (selectedCount == 0) {
                    ToastUtil2.show(this, getString(R.string.plz_select_one_pic), 0);
                } else {
                    showDeleteDialog();
                }
            }
        } else if (i == R.id.tv_head_right) {
            logger.info("createAlbum");
            // The header text both enters and leaves select mode.
            toggleEditMode();
        }
    }

    @Override
    public String pageName() {
        return "photosmallpreview";
    }
}
