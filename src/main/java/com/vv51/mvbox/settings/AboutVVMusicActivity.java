/*
 * Shows the about screen: the app version, a row for the update check, new-feature introduction,
 * room service protocol, user protocol and privacy policy, plus a launcher image. Each tap is
 * forwarded to a PlayControlCallback built in onCreate. onCreate must set the layout, create the
 * presenter, then run initView to find the views and bindListeners to attach one shared click
 * listener, because the listeners use both the presenter and the views. setProgressVisible, from
 * RegisteredAliasCallback, shows or hides the waiting spinner. When the activity is restored from
 * saved state it finishes at once instead of rebuilding.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

import logging.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(paddingOffsetId = "include_title", type = StatusBarType.PIC, isDark = true)
public class AboutVVMusicActivity extends BaseFragmentActivity implements RegisteredAliasCallback {

    private RelativeLayout introductionLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout roomServiceLayout;
    private RelativeLayout userProtocolLayout;
    private RelativeLayout privacyLayout;
    private ImageView launcherImage;
    private ProgressBar waitingProgress;
    private TextView appVersionText;

    /**
     * Assigned in onCreate before bindListeners runs; every click branch calls into it, so
     * listeners must not be attached before this assignment.
     */
    private PlayControlCallback presenter;

    private Logger logger = Logger.create(getClass());

    /**
     * One listener serves all six clickable views and dispatches on the view id. An id that
     * matches no branch is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.rl_setting_update) {//检查更新
                presenter.checkUpdate();
            } else if (viewId == R.id.rl_new_function_introduction) {//新功能介绍
                presenter.showNewFunctionIntroduction();
            } else if (viewId == R.id.rl_room_service_protocol) {//房间服务协议
                presenter.showRoomServiceProtocol();
            } else if (viewId == R.id.rl_user_protocol) {//用户协议
                presenter.showUserProtocol();
            } else if (viewId == R.id.rl_private_policy) {//隐私政策
                presenter.showPrivatePolicy();
            } else if (viewId == R.id.iv_launcher) {
                showDebugOnlyToast();
            }
        }

        // Looks up the debug interface by its class name, so this code builds and runs without
        // that class. If the class is absent, the ClassNotFoundException is swallowed and nothing
        // is shown. The toast appears only when ARouter returns a non-null implementation.
        private void showDebugOnlyToast() {
            try {
                Class<?> clazz = Class.forName("com.vv51.mvbox.debugOnly.IDebugOnly");
                Object o = ARouter.getInstance().navigation(clazz);
                if (o != null) {
                    ToastUtil2.show("debugOnly已开启");
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
    };

    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(ResourceUtil.getString(R.string.about_vv_music));
        updateLayout = (RelativeLayout) findViewById(R.id.rl_setting_update);
        introductionLayout = (RelativeLayout) findViewById(R.id.rl_new_function_introduction);
        roomServiceLayout = (RelativeLayout) findViewById(R.id.rl_room_service_protocol);
        userProtocolLayout = (RelativeLayout) findViewById(R.id.rl_user_protocol);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_private_policy);

        // The name label is relabelled only for the vvsing variant; otherwise the layout's text
        // stays.
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        if(VVApplication.getApplicationLike().isVvsingVersion()){
            tvName.setText(ResourceUtil.getString(R.string.version_no));
        }
        appVersionText = (TextView) findViewById(R.id.tv_app_version);
        appVersionText.setText(HttpResponseChecker.getAppVersion(this));

        launcherImage = (ImageView) findViewById(R.id.iv_launcher);
        waitingProgress = (ProgressBar) findViewById(R.id.pb_waiting);

        // Runs after updateLayout is assigned above; hiding it with GONE also removes its space
        // from the layout.
        if (shouldHideUpdate()) {
            updateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the stat provider's code equals the literal "2004", or when ARouter
     * resolves an IConstExt whose isFeature60Enabled is true. A null IConstExt gives false instead
     * of throwing.
     */
    private boolean shouldHideUpdate() {
        StatInfoProvider provider = StatInfoProvider.of(this);
        if ("2004".equals(provider.getCode())) {
            return true;
        }

        IConstExt iConstExt = ARouter.getInstance().navigation(IConstExt.class);
        return iConstExt != null && iConstExt.isFeature60Enabled();
    }

    private void bindListeners() {
        updateLayout.setOnClickListener(clickListener);
        introductionLayout.setOnClickListener(clickListener);
        roomServiceLayout.setOnClickListener(clickListener);
        userProtocolLayout.setOnClickListener(clickListener);
        privacyLayout.setOnClickListener(clickListener);
        launcherImage.setOnClickListener(clickListener);

        // Returning true consumes the long press, so the row's ordinary click does not also fire
        // when the finger is lifted.
        updateLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.onUpdateLongClick();
                return true;
            }
        });
    }

    @Override
    public void setProgressVisible(boolean visible) {
        waitingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed immediately, so no view or presenter state is ever rebuilt
        // from a saved bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_about_vv_music);
        presenter = new CareGroupTable(this);
        initView();
        bindListeners();
    }

    @Override
    public String pageName() {
        return "aboutvvmusic";
    }
}
