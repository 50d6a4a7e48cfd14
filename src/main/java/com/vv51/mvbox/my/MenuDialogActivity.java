package com.vv51.mvbox.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBUpdateSongAuthInfo;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;

/**
 * 菜单
 */
@StatusBarStyle(type = StatusBarType.PIC)
public class MenuDialogActivity
        extends BaseFragmentActivity {

    /**
     * 菜单操作
     */
    public interface MenuActions {
        /**
         * The emitted Boolean is read by onFavouriteResult: true is shown as added to favourites,
         * false as removed.
         */
        Observable<Boolean> favourite(Activity activity);

        void cacheSong(Activity activity);

        void addToAlbum(Activity activity);

        void practiceSong(Activity activity);

        void copySong(Activity activity);

        void recordSong(Activity activity);

        void cancelMenu(Activity activity);
    }

    /**
     * Shared by every instance; while it is null any tap just closes the menu, and onDestroy
     * resets it to null.
     */
    private static MenuActions menuActions;
    private static boolean cacheEnabled;
    private static boolean showing;

    private ImageView ivCancel;
    private ImageView ivFavourite;
    private ImageView ivDownload;
    private LinearLayout llCache;
    private ImageView ivAddTo;
    private ImageView ivListen;
    private ImageView ivSinger;
    private ImageView ivSongRecord;
    private Song song;
    private View blankView;
    private Stat stat;
    private DBReader dbReader;
    private DBWriter dbWriter;
    private Conf conf;
    private DBUpdateSongAuthInfo dbUpdateSongAuthInfo;
    private ConfigEngine configEngine;
    private SongCopyrightConfig copyrightConfig;
    /**
     * Kept so onDestroy can unsubscribe a favourite request still in flight; each favourite tap
     * overwrites it.
     */
    private Subscription favouriteSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the system is recreating the activity, so the menu closes
        // instead of being rebuilt and only a fresh launch shows it.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_menu_copyright);

        stat = getServiceProvider(Stat.class);
        conf = getServiceProvider(Conf.class);
        configEngine = getServiceProvider(ConfigEngine.class);
        // The cast assumes the engine returns a SongCopyrightConfig; setup dereferences it without
        // a null check whenever a song is present.
        copyrightConfig = (SongCopyrightConfig) configEngine.getConfig(3);

        // Order matters: setup reads the view fields set by initView and the song set by initData.
        initView();
        initData();
        setup();
    }

    private void initData() {
        dbReader = getServiceProvider(DBReader.class);
        dbWriter = getServiceProvider(DBWriter.class);
        dbUpdateSongAuthInfo = getServiceProvider(DBUpdateSongAuthInfo.class);

        Bundle bundle = getIntent().getBundleExtra("lanuch_player");
        song = bundle == null ? null : Song.fromBundle(bundle);
    }

    private void initView() {
        ivCancel = (ImageView) findViewById(R.id.bt_cancel_mene_my);
        DrawableUtils.setImageDrawable(this, ivCancel, R.drawable.bt_cancel_menu_my);
        ivFavourite = (ImageView) findViewById(R.id.bt_favourite);
        DrawableUtils.setImageDrawable(this, ivFavourite, R.drawable.bt_songlike_my);
        ivDownload = (ImageView) findViewById(R.id.bt_download_my);
        llCache = (LinearLayout) findViewById(R.id.ll_menu_cache);
        DrawableUtils.setImageDrawable(this, ivDownload, R.drawable.ui_qulibrary_icon_cache_nor);
        ivAddTo = (ImageView) findViewById(R.id.bt_addTo_my);
        DrawableUtils.setImageDrawable(this, ivAddTo, R.drawable.ui_qulibrary_icon_addcollection_nor);
        ivListen = (ImageView) findViewById(R.id.bt_listen_my);
        DrawableUtils.setImageDrawable(this, ivListen, R.drawable.ui_qulibrary_icon_practicesong_nor);
        ivSinger = (ImageView) findViewById(R.id.bt_singer_my);
        DrawableUtils.setImageDrawable(this, ivSinger, R.drawable.ui_qulibrary_icon_coverwork_nor);
        ivSongRecord = (ImageView) findViewById(R.id.bt_songrecord_my);
        DrawableUtils.setImageDrawable(this, ivSongRecord, R.drawable.ui_qulibrary_icon_recordingsongs_nor);
        blankView = findViewById(R.id.blank);
        // Gives the cache row its first state; setup overrides it when a song is present.
        updateCacheEnabled(cacheEnabled);
    }

    private void setup() {
        ivCancel.setOnClickListener(clickListener);
        ivFavourite.setOnClickListener(clickListener);
        ivDownload.setOnClickListener(clickListener);
        ivAddTo.setOnClickListener(clickListener);
        ivListen.setOnClickListener(clickListener);
        ivSinger.setOnClickListener(clickListener);
        ivSongRecord.setOnClickListener(clickListener);
        findViewById(R.id.ll_menu_record).setOnClickListener(clickListener);
        findViewById(R.id.ll_menu_copy).setOnClickListener(clickListener);
        findViewById(R.id.ll_menu_album).setOnClickListener(clickListener);
        findViewById(R.id.ll_menu_practice).setOnClickListener(clickListener);
        llCache.setOnClickListener(clickListener);
        blankView.setOnClickListener(clickListener);

        // Listeners are already wired, so with no song every button still works and record and
        // practice keep their layout state.
        if (song == null) {
            return;
        }

        // 录制
        if (copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuRecord, song.getCopyRight())) {
            ivSongRecord.setEnabled(true);
        } else {
            ivSongRecord.setEnabled(false);
        }

        //练唱
        if (copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuPrac, song.getCopyRight())) {
            ivListen.setEnabled(true);
        } else {
            ivListen.setEnabled(false);
        }

        if (copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuCache, song.getCopyRight())) {
            setCacheEnabled(true);
        } else {
            setCacheEnabled(false);
        }

        // 网络歌曲类型为4时不可缓存
        if (song != null && song.isNet() && song.toNet().getNetSongType() == 4) {
            setCacheEnabled(false);
        } else if (copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.songlistMenuCache, song.getCopyRight())) {
            setCacheEnabled(true);
        }
    }

    /**
     * Both the icon and its row are switched so either click target reflects the same state.
     */
    private void setCacheEnabled(boolean cacheEnabled) {
        ivDownload.setEnabled(cacheEnabled);
        llCache.setEnabled(cacheEnabled);
    }

    /**
     * Only forwards the flag to setCacheEnabled.
     */
    private void updateCacheEnabled(boolean cacheEnabled) {
        if (cacheEnabled) {
            setCacheEnabled(true);
        } else {
            setCacheEnabled(false);
        }
    }

    /**
     * add chooses between the added and not-added icon for the add button.
     */
    private void updateAddToIcon(boolean add) {
        if (add) {
            DrawableUtils.setImageDrawable(getBaseContext(), ivAddTo, R.drawable.add_my_ok);
        } else {
            DrawableUtils.setImageDrawable(getBaseContext(), ivAddTo, R.drawable.bt_add_my);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without callbacks there is nothing to forward to, so the menu just closes.
            if (menuActions == null) {
                finish();
                return;
            }
            int id = v.getId();
            if (id == R.id.bt_favourite) {// 收藏
                stat.incStat(StatConstants.dialogStat(), StatConstants.MenuKeys.MENU, StatConstants.MenuKeys.FAVOURITE);
                // The menu stays open until the result or error arrives; observing on the main
                // thread lets the handlers show a toast and change views.
                favouriteSubscription = menuActions.favourite(MenuDialogActivity.this).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onFavouriteResult(result), error -> onFavouriteError(error));// 加入我的收藏或取消收藏
            } else if (id == R.id.bt_download_my || id == R.id.ll_menu_cache) {// 缓存
                stat.incStat(StatConstants.dialogStat(), StatConstants.MenuKeys.MENU, StatConstants.MenuKeys.CACHE);
                menuActions.cacheSong(MenuDialogActivity.this);
                // Disables the cache targets before closing so no second tap triggers another
                // cache call.
                updateCacheEnabled(false);
                finish();
            } else if (id == R.id.bt_addTo_my || id == R.id.ll_menu_album) {// 添加到“乐单”
                stat.incStat(StatConstants.dialogStat(), StatConstants.MenuKeys.MENU, StatConstants.MenuKeys.ADD_TO_ALBUM);
                menuActions.addToAlbum(MenuDialogActivity.this);// 添加到我的乐单
                finish();
            } else if (id == R.id.bt_listen_my || id == R.id.ll_menu_practice) {// 练唱
                stat.incStat(StatConstants.dialogStat(), StatConstants.MenuKeys.MENU, StatConstants.MenuKeys.PRACTICE);
                menuActions.practiceSong(MenuDialogActivity.this);
                finish();
            } else if (id == R.id.bt_singer_my || id == R.id.ll_menu_copy) {// 翻唱
                stat.incStat(StatConstants.dialogStat(), StatConstants.MenuKeys.MENU, StatConstants.MenuKeys.COPY);
                menuActions.copySong(MenuDialogActivity.this);
                finish();
            } else if (id == R.id.bt_songrecord_my || id == R.id.ll_menu_record) {// 录制
                stat.incStat(StatConstants.dialogStat(), StatConstants.MenuKeys.MENU, StatConstants.MenuKeys.RECORD);
                menuActions.recordSong(MenuDialogActivity.this);
                finish();
            } else if (id == R.id.bt_cancel_mene_my) {// 退出菜单
                menuActions.cancelMenu(MenuDialogActivity.this);
                finish();
            } else if (id == R.id.blank) {
                finish();
            }
        }

        private void onFavouriteResult(Boolean favoured) {
            // For example, favoured true picks the added-to-favourites message and false the
            // removed message.
            String msg = getString(favoured ? R.string.has_add_to_my_favour_list
                    : R.string.cancel_to_my_favour_list);
            ToastUtil2.showToast(MenuDialogActivity.this, msg, Toast.LENGTH_SHORT);
            // The icon changes just before finish, so it is only visible while the activity
            // closes.
            updateAddToIcon(favoured);// 更新添加图标
            finish();
        }

        private void onFavouriteError(Throwable error) {
            // Errors close the menu silently, with no message to the user.
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public String pageName() {
        // Returns a fixed page name for this menu.
        return "dialog";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a late favourite result from showing a toast, changing views or
        // calling finish on a destroyed activity.
        if (favouriteSubscription != null) {
            favouriteSubscription.unsubscribe();
        }
        // Clearing the static callbacks releases them, and a later tap in a new menu with none set
        // just closes it.
        showing = false;
        menuActions = null;
    }

}
