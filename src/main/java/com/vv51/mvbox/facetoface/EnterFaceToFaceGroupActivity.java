/*
 * Shows a four-character code, polls group info with the presenter's longitude, latitude and
 * location type while the screen is in the foreground, and joins or creates a group chat when the
 * button is pressed. onCreate reads the code, initView binds the views, and initData then builds
 * the presenter, the adapter and the click handler. onResume starts the poll chain and onPause
 * stops it. showGroupList refills the list, and enterGroupChat opens the chat and closes this
 * screen. The poll runs on a static main-looper handler that every instance shares.
 */
package com.vv51.mvbox.facetoface;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonList;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.List;

import facetofacemvp.AlbumCompilePresenter;
import facetofacemvp.AlbumCompileView;
import facetofacemvp.AlbumListAdapter;

import facetofaceadapter.BeautyShapeItem;

import logging.Logger;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC)
public class EnterFaceToFaceGroupActivity extends BaseFragmentActivity implements AlbumCompilePresenter {

    private BeautyShapeItem adapter;
    private final Logger logger = Logger.create(EnterFaceToFaceGroupActivity.class);
    private RecyclerView recyclerView;
    private String code;
    private AlbumCompileView presenter;
    private Button button;

    /**
     * Static, so one handler serves every instance; clearing it in onDestroy drops whatever any
     * instance has posted to it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // Pulls the group list now and reschedules itself at the presenter's interval (seconds)
    private final Runnable pullRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.pullGroupInfo(code, presenter.getLongitude(), presenter.getLatitude(), presenter.getLocationType());
            // The long literal makes the delay a long; an interval of 5 gives 5000 ms. Each run
            // posts the next, so the chain lasts until onPause removes it.
            handler.postDelayed(this, presenter.getPullInterval() * 1000L);
            logger.info("pull intervals " + presenter.getPullInterval());
        }
    };

    private void bindSkipClick() {
        button.setOnClickListener(this::onSkipClicked);
    }

    /**
     * Left empty because the presenter field is built in initPresenter instead.
     */
    @Override
    public void setPresenter(AlbumCompileView presenter) {

    }

    private void initPresenter() {
        // Receives this activity, and setCode needs the code field, which onCreate must assign
        // before initData runs.
        presenter = new AlbumListAdapter(this);
        presenter.setCode(code);
    }

    private void onSkipClicked(View view) {
        logger.info("click to skip group");
        joinOrCreateGroup();
    }

    private void onBackClicked(View view) {
        finish();
    }

    public static void start(BaseFragmentActivity activity, String code) {
        // A fast repeat click returns without launching. Only the code goes in here, so
        // joinOrCreateGroup reads no "type" and creates a new group.
        if (NetworkUtils.isFastClick()) return;
        Intent intent = new Intent(activity, EnterFaceToFaceGroupActivity.class);
        intent.putExtra("CODE", code);
        activity.startActivityForResult(intent, 1005);
    }

    /**
     * The groupId and type extras are read back in joinOrCreateGroup; only SkipType.JOIN makes
     * groupId count.
     */
    public static void startWithGroup(BaseFragmentActivity activity, String code, long groupId, SkipType type) {
        if (NetworkUtils.isFastClick()) return;

        Intent intent = new Intent(activity, EnterFaceToFaceGroupActivity.class);
        intent.putExtra("CODE", code);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1005);
    }


    /**
     * Must follow initView, because initAdapter needs recyclerView and bindSkipClick needs button.
     */
    private void initData() {
        initPresenter();
        initAdapter();
        bindSkipClick();
    }

    private void initView() {
        // The code needs at least four characters. "1234" fills the four boxes with 1, 2, 3 and 4.
        // A shorter code throws ArrayIndexOutOfBoundsException, and a null code throws
        // NullPointerException.
        char[] chars = code.toCharArray();
        findViewById(R.id.face_to_face_enter_back_iv).setOnClickListener(this::onBackClicked);
        ((TextView)findViewById(R.id.tv_face_to_face_enter_code_first)).setText(String.valueOf(chars[0]));
        ((TextView)findViewById(R.id.tv_face_to_face_enter_code_second)).setText(String.valueOf(chars[1]));
        ((TextView)findViewById(R.id.tv_face_to_face_enter_code_third)).setText(String.valueOf(chars[2]));
        ((TextView)findViewById(R.id.tv_face_to_face_enter_code_four)).setText(String.valueOf(chars[3]));

        recyclerView = findViewById(R.id.rv_group_person_info_face_to_face_enter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.color_1AFFFFFF)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        button = findViewById(R.id.bt_face_to_face_enter_group);
    }

    private void joinOrCreateGroup() {
        // These defaults only apply without an intent. When the intent has no "type" extra,
        // getSerializableExtra gives null, so the else branch creates a group.
        long groupId = -1;
        SkipType type = SkipType.CREATE;
        if (getIntent() != null) {
            groupId = getIntent().getLongExtra("groupId", -1);
            type = (SkipType) getIntent().getSerializableExtra("type");
        }
        if (type == SkipType.JOIN) {
            presenter.enterGroup(code, presenter.getLongitude(), presenter.getLatitude(), groupId);
            logger.info("join group chat");
        } else {
            // -1L is passed in place of a group id on the create path, the same value used as the
            // missing-extra default above.
            presenter.enterGroup(code, presenter.getLongitude(), presenter.getLatitude(), -1L);
            logger.info("create group chat");
        }
    }


    private void initAdapter() {
        adapter = new BeautyShapeItem(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public void showGroupList(List<GroupAndPersonList> allGroup) {
        // Replaces the whole data set and redraws every row.
        adapter.setData(allGroup);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enterGroupChat(long groupId) {
        GroupChatActivity.startGroupChat(this, groupId);
        // Finishing runs onPause and onDestroy, which stop the poll chain.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once, before the code is read. Finishing inside onCreate
        // skips onResume, so the poll never runs with a null presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        code = getIntent().getStringExtra("CODE");
        logger.info("from intent extra code " + code);
        setContentView(R.layout.activity_face_to_face_enter_group);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this removal, a resume would start a second chain alongside the first.
        handler.removeCallbacks(pullRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called directly, not posted, so the first pull happens immediately on resume and the
        // later ones are spaced by the interval.
        pullRunnable.run();
    }
}
