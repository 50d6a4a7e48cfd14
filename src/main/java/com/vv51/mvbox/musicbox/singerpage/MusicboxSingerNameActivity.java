/*
 * Singer-name screen: it inflates the layout, applies the search-bar and button drawables, and
 * builds a SingerNamePresenter on the content view. Each touch-down is passed to the presenter
 * before normal dispatch. The external cache directory is redirected to the configured singer
 * photo folder.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import singer.SingerNamePresenter;

import logging.Logger;

import java.io.File;

import cache.CacheDirHelper;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "inc_singer_name_three")
public class MusicboxSingerNameActivity extends KRoomBaseFragmentActivity {
    private Logger logger = Logger.create(getClass());
    private SingerNamePresenter presenter = null;

    private void initViews(View v) {
        DrawableUtils.applyDrawable(this, findViewById(R.id.ll_search_edit_bg), R.drawable.search_background);
        DrawableUtils.applyDrawable(this, findViewById(R.id.iv_fangdajing), R.drawable.fangdajing_new);
        DrawableUtils.applyDrawable(this, findViewById(R.id.iv_createAlbum), R.drawable.bt_finish_button);
        presenter = new SingerNamePresenter(this, v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // presenter is only created in onCreate through initViews, so this expects onCreate to
        // have reached that step.
        if (event.getAction() == MotionEvent.ACTION_DOWN) presenter.handleTouch(5);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public File getExternalCacheDir() {
        // Creates the configured singer photo folder when it is missing, and falls back to
        // CacheDirHelper's cache dir if mkdirs fails. An existing folder is returned as is.
        Conf conf = getServiceProvider(Conf.class);
        File cacheNew = new File(conf.getSingerPhotoPath());
        if (!cacheNew.exists()) {
            logger.info("file create");
            if (!cacheNew.mkdirs()) {
                cacheNew = CacheDirHelper.getInstance().getCacheDir();
            }
        }
        return cacheNew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored instances close at once instead of rebuilding the presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        View contentView = View.inflate(this, R.layout.activity_native_singer_name, null);
        // The content must be set before initViews, which looks up views through the activity's
        // findViewById.
        setContentView(contentView);
        DrawableUtils.applyDrawable(this, findViewById(R.id.tv_singer_name_initials), R.drawable.oval);
        initViews(contentView);
    }

    @Override
    public String pageName() {
        return "musicboxsinger";
    }
}
