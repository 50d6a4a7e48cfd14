/*
 * Shows the current user's avatar and a list of nearby groups and people that is polled repeatedly
 * while the screen is visible. onResume starts pullRunnable, which asks the presenter to pull with
 * its location and code and then reposts itself after the presenter's interval. onPause cancels
 * it. Results come back through onGroupListLoaded into the adapter. All work runs on the
 * main-thread handler.
 */
package com.vv51.mvbox.facetoface;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonList;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import logging.Logger;
import mvp.AlbumCompilePresenter;
import mvp.AlbumCompileView;
import mvp.AlbumListAdapter;

import facetofaceadapter.BeautyShapeItem;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true)
public class CreateFaceToFaceGroupActivity extends BaseFragmentActivity implements AlbumCompilePresenter {

    private static final Logger logger = Logger.getLogger(CreateFaceToFaceGroupActivity.class);
    private RecyclerView recyclerView;
    private BeautyShapeItem adapter;
    private AlbumCompileView presenter;
    /**
     * Bound to the main looper, so each pull and each reschedule runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseSimpleDrawee headIcon;
    private BaseSimpleDrawee rippleView;

    // Pulls the group list and reschedules itself at the presenter's interval (seconds)
    private final Runnable pullRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.pullGroupList(presenter.getLongitude(), presenter.getLatitude(), presenter.getCode());
            // The interval is in seconds and is converted to milliseconds; for example, 5 becomes
            // a 5000 ms delay before the next pull.
            handler.postDelayed(this, presenter.getPullInterval() * 1000L);
            logger.info("pull intervals " + presenter.getPullInterval());
        }
    };

    private void initData() {
        // The presenter is created first, because initAdapter's list and loadUserHead both depend
        // on it. rippleView and headIcon must already exist, so initView has to run before this
        // method.
        initPresenter();
        initAdapter();
        loadUserHead();
        FrescoImageLoader.loadResource(rippleView, R.drawable.face_to_face_ripple);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_group_person_info_face_to_face);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.color_1AFFFFFF)));
        recyclerView.addItemDecoration(itemDecoration);
        findViewById(R.id.face_to_face_back_iv).setOnClickListener(this::onBackClick);
        headIcon = findViewById(R.id.bsd_user_head_icon);
        rippleView = findViewById(R.id.bsd_face_to_face_ripple);
    }

    private void initAdapter() {
        adapter = new BeautyShapeItem(this);
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new AlbumListAdapter(this);
        presenter.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of restoring the screen.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_face_to_face_create_group_start);
        initView();
        initData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadUserHead() {
        UserInfo info = presenter.getUserInfo();
        // Falls back to the default head image when there is no user info or no photo URL.
        if (info != null && info.getPhoto1() != null) {
            FrescoImageLoader.loadUrl(headIcon, info.getPhoto1());
        } else {
            FrescoImageLoader.loadResource(headIcon, R.drawable.co_default_img_headportrait_nor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback on the handler, including any queued pull.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pullRunnable is removed, which stops the polling loop while the activity is not in
        // the foreground.
        handler.removeCallbacks(pullRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the first pull straight away on the main thread. Each resume therefore pulls once
        // immediately and then restarts the timed loop.
        pullRunnable.run();
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void setPresenter(AlbumCompileView albumCompileView) {
    }

    @Override
    public void onGroupListLoaded(List<GroupAndPersonList> list) {
        // Replaces the adapter's whole data set and redraws every row.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupJoined(long groupId) {
    }
}
