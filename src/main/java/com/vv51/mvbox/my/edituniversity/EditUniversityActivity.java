/*
 * Screen for changing school info. start opens it for result with request code 1600 and passes the
 * StringRes3 text as "msg". onCreate wires an AnonymousRelationshipTable presenter and a
 * PlayControlCallback adapter into a ChatInputController, starts it, applies rectangle backgrounds
 * and sets the title and back button. The presenter is kept told whether the screen is resumed,
 * and the soft keyboard is hidden on finishing and on touch-up.
 */
package com.vv51.mvbox.my.edituniversity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.StringRes3;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import eh0.ChatInputController;

import lv.AnonymousRelationshipTable;
import lv.PlayControlCallback;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class EditUniversityActivity extends BaseFragmentActivity {
    public static final int layoutRes = R.layout.activity_my_edit_university;

    private AnonymousRelationshipTable presenter;
    private PlayControlCallback adapter;

    private ChatInputController controller;
    /**
     * Drops rapid repeated taps through isFastDoubleClick before branching on the clicked view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DensityUtil.isFastDoubleClick())
                return;
            switch (v.getId()) {
            }
        }
    };

    /**
     * Presenter and adapter must both be set on the controller before start is called.
     */
    private void init() {
        presenter = new AnonymousRelationshipTable(this);
        controller = new ChatInputController();
        adapter = new PlayControlCallback(this);

        controller.setPresenter(presenter);
        controller.setAdapter(adapter);

        controller.start();
    }

    private void initView() {
        View v;
        v = findViewById(R.id.rl_my_edit_nickname);
        DrawableUtils.applyBackground(this, v, R.drawable.rectangle, true);
        DrawableUtils.setBackground(this, findViewById(R.id.please_select_school_first), R.drawable.rectangle);
        DrawableUtils.setBackground(this, findViewById(R.id.listView), R.drawable.rectangle);
    }

    private void initData() {
        setActivityTitle(R.string.modify_school);
        setBackButtonEnable(true);
    }

    @Override
    public String pageName() {
        return "setschoolinfo";
    }

    public static void start(Context context, StringRes3 info) {
        Bundle b = new Bundle();
        b.putString("msg", info.getText());
        Intent intent = new Intent(context, EditUniversityActivity.class);
        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, 1600);
    }

    // <editor-fold desc="life cycle">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the activity finishes before init runs, which leaves presenter null.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(layoutRes);
        init();
        initView();
        initData();
    }

    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        hideInputMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null when onCreate returned early after a restore, so the resume and pause
        // hooks check it first.
        if (presenter != null)
            presenter.setResumed(true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.setResumed(false);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                // Lifting a finger on the activity's own area dismisses the keyboard, while the
                // event still goes to the default handling.
                hideInputMethod();
                break;
        }
        return super.onTouchEvent(event);
    }
    // </editor-fold>
}
