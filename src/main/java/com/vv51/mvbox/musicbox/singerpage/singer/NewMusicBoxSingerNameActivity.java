/*
 * Shows a list of singers to choose from, with an alphabet side bar for jumping through it. A
 * SingerNamePresenter loads singers for the "msg" intent extra and fetches the ids of followed
 * singers. An AlbumCompileContract built on top of it refreshes and filters the shown list and
 * shows or hides a letter hint. Through SingerNameView the presenters read this activity's tag,
 * message, activity and photo directory, and hand loaded singers back through showSingers. A
 * main-thread handler hides the letter hint one second after the last side bar change.
 */
package com.vv51.mvbox.musicbox.singerpage.singer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.selfview.MyHotSideBar;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import ev.AlbumCompileContract;
import ev.SingerNameContract;
import ev.SingerNameView;

import logging.Logger;

import java.io.File;
import java.util.List;

import cache.CacheDirHelper;

/**
 * 音街选择歌手的Activity
 */
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "inc_singer_name_three")
public class NewMusicBoxSingerNameActivity extends KRoomBaseFragmentActivity implements SingerNameView {

    private final Logger logger = Logger.create(getClass());

    private AlbumCompileContract listPresenter;

    private SingerNameContract followPresenter;

    private MyHotSideBar sideBar = null;
    private String tag;
    private String message;

    private SHandler handler;

    /**
     * Kept as one instance so removeCallbacks can cancel the exact runnable posted earlier.
     */
    private final Runnable hintRunnable = this::onLetterSettled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state the page closes instead of restoring, so the presenters
        // and handler below are only set up on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        handler = new SHandler(Looper.getMainLooper());

        setContentView(R.layout.activity_native_singer_name);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler stays null when onCreate finished early on a restored instance.
        if (handler != null) {
            handler.destroy();
        }
    }

    private void initData() {
        followPresenter = new SingerNamePresenter(this);
        // The cast requires followPresenter to be a SingerNamePresenter, so it must be created on
        // the line before.
        listPresenter = new AlbumCompileContract(this, (SingerNamePresenter) followPresenter);

        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        message = intent.getStringExtra("msg");
        setActivityTitle(tag);
        setBackButtonEnable(true);
        // Loads the singer list for the passed message, then separately requests the followed
        // singer ids.
        followPresenter.loadSingers(message);
        followPresenter.getFollowSingerIds();
    }

    private void initView() {
        DrawableUtils.setBackground(this, findViewById(R.id.ll_search_edit_bg), R.drawable.search_background);
        DrawableUtils.setBackground(this, findViewById(R.id.iv_createAlbum), R.drawable.bt_finish_button);

        findViewById(R.id.iv_fangdajing).setVisibility(View.GONE);
        findViewById(R.id.inc_singer_name_one).setVisibility(View.GONE);
        findViewById(R.id.v_root_head_divider).setVisibility(View.GONE);

        sideBar = findViewById(R.id.v_singer_name_slide);
        setupSideBar();
    }

    private void setupSideBar() {
        sideBar.setResetChooseWhenUp(false);
        sideBar.setOnTouchingLetterChangedListener(this::onLetterChanged);
        sideBar.setSelectTextColor(ResourceUtil.getColor(R.color.color_0095F6));
        sideBar.setTextSize(DensityUtil.dip2px(this, 11f));
    }

    private void onLetterChanged(String letter) {
        // The letter is forwarded together with the side bar's currently chosen index.
        listPresenter.onLetterChanged(letter, sideBar.getChoose());

        // Debounces the hint: each change cancels the pending hide and schedules a new one. For
        // example, letters picked at 0 ms and 600 ms hide the hint at 1600 ms, not at 1000 ms.
        handler.removeCallbacks(hintRunnable);
        handler.postDelayed(hintRunnable, 1000);
    }

    private void onLetterSettled() {
        listPresenter.hideHint();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from request 1001 reloads the followed singer ids so follow states shown
            // in the list are current.
            case 1001:
                if (followPresenter != null) {
                    followPresenter.getFollowSingerIds();
                }
                break;
        }
    }

    @Override
    public List<SingerInfo> searchSingers(String keyword) {
        return listPresenter.filterSingers(keyword);
    }


    @Override
    public void showSingers(final List<SingerInfo> singerInfos) {
        listPresenter.refreshSingers(singerInfos);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public File getExternalCacheDir() {
        Conf conf = getServiceProvider(Conf.class);
        File photoFile = new File(conf.getSingerPhotoPath());
        if (!photoFile.exists()) {
            logger.info("file create");
            if (!photoFile.mkdirs()) {
                photoFile = CacheDirHelper.getInstance().getCacheDir();
            }
        }
        return photoFile;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * 页面统计 ppn
     */
    @Override
    public String pageName() {
        return "musicboxsinger";
    }

}
