/*
 * Hosts a PlayWithFragment. onCreate inflates the layout, wires the back icon and adds the
 * fragment. Every back press, from the icon or the system, is handed to the fragment. The screen
 * is kept on between onStart and onStop.
 */
package com.vv51.mvbox.playwith;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import playwithui.PlayWithFragment;

@StatusBarStyle(paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class PlayWithActivity extends BaseFragmentActivity {

    private PlayWithFragment fragment;

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press never finishes the activity directly; the
        // fragment's handleBackPressed decides what happens.
        fragment.handleBackPressed();
    }

    public static void start(BaseFragmentActivity activity) {
        Intent start = new Intent(activity, PlayWithActivity.class);
        activity.startActivity(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance finishes at once instead of rebuilding the page and its fragment.
        if(savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_play_with);

        initView();
        fragment = PlayWithFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even if the activity's state was already
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with clearKeepScreenOn in onStop, so the flag holds only while the activity is
        // started.
        keepScreenOn();
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearKeepScreenOn();
    }

    @Override
    public String pageName() {
        return "onehelpone";
    }

}
