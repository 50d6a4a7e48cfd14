/*
 * Plays a recording through a ChatInputController that drives an ImageUtil main presenter and a
 * SubPresenter. Presenters are created and the controller started in onCreate, only on a fresh
 * launch; onResume hands the decor view to IMusicScheudler and dispatches event 3018. onDestroy
 * clears that view, stops the controller and detaches both presenters, while activity results go
 * to the main presenter.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import presenter.ChatInputController;

import com.vv51.mvbox.R;

import recordui.ImageUtil;
import recordui.SubPresenter;

/**
 * 播放我的录制作品的页面
 */
@StatusBarStyle(isDark = false, needOffsetId = {"rl_head", "dotsView"}, type = StatusBarType.PIC)
@Route(path = "/businessDiscoverPlayer/recordPlayActivity")
public class RecordPlayActivity extends BaseFragmentActivity {

    private ChatInputController scheduler;
    private SubPresenter subPresenter;
    private ImageUtil mainPresenter;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes immediately, so init never runs and scheduler stays null.
        if (null != savedInstanceState) {
            finish();
        } else {
            View mainView = View.inflate(this, R.layout.activity_record_player, null);
            setContentView(mainView);
            rootView = mainView;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            init();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        beforeFinish();
        setPlayRootView(null);
        // scheduler is null when onCreate finished early, so the teardown is skipped then.
        if (null != scheduler) {
            scheduler.stop();
            scheduler.removeMainPresenter(mainPresenter);
            scheduler.removeSubPresenter(subPresenter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs beforeFinish and finish itself, then the default handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            beforeFinish();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        mainPresenter = new ImageUtil(this, rootView);
        subPresenter = new SubPresenter(this);

        scheduler = new ChatInputController();
        scheduler.setMainPresenter(mainPresenter);
        scheduler.addSubPresenter(subPresenter);
        scheduler.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPlayRootView(getWindow().getDecorView());
        // scheduler is assumed non-null here, which holds only after a fresh onCreate.
        scheduler.dispatchEvent(3018);
    }

    private void setPlayRootView(View view) {
        // A missing IMusicScheudler service is simply skipped.
        IMusicScheudler musicScheudler = getServiceProvider(IMusicScheudler.class);
        if (null != musicScheudler) {
            musicScheudler.setPlayRootView(view);
        }
    }

    protected void beforeFinish() {
        super.beforeFinish();
        // Does nothing when init never created the main presenter.
        if (mainPresenter == null) {
            return;
        }
        mainPresenter.onBeforeFinish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String pageName() {
        return "myrecordsingplayer";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainPresenter != null) {
            mainPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
