/*
 * Runs the password-change flow as pages driven by a ChatInputController. init inflates the
 * verify-code and new-password pages, wraps each in a PageHolder and builds their presenters. A
 * BindPhonePresenter is bound to the root view, and all three presenters plus a StepNavigator
 * callback are registered before the controller starts. The back key and a request-20 activity
 * result become controller messages 1000 and 1001. getStepModel hands out pages by step index, and
 * onDestroy stops the controller and unregisters everything.
 */
package com.vv51.mvbox.settings.accountandsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import modifypsw.BindPhonePresenter;
import modifypsw.CodePresenter;
import modifypsw.PasswordPresenter;
import modifypsw.StepNavigator;

import stepflow.ChatInputController;
import stepflow.ChorusCallback;
import stepflow.ChorusView;

import steppage.PageHolder;

/**
 * 修改密码，分为验证环节和输入新密码环节
 */
public class ModifyPswActivity extends BaseFragmentActivity {

    /**
     * Step 0 maps to codeStepModel; every other step maps to passwordStepModel.
     */
    private PageHolder codeStepModel;
    private PageHolder passwordStepModel;

    private ChatInputController stepManager;
    private ChorusView bindPhonePresenter;
    private ChorusView codePresenter;
    private ChorusView passwordPresenter;
    private ChorusCallback navigationHandler;

    private View passwordView;
    private View rootView;
    private View codeView;

    /**
     * rootView must already be set, because BindPhonePresenter is built on it; onCreate assigns it
     * before calling init.
     */
    private void init() {
        codeView = View.inflate(ModifyPswActivity.this, R.layout.item_send_vertifycode, null);
        codeStepModel = new PageHolder();
        codeStepModel.setView(codeView);
        codePresenter = new CodePresenter(codeView, this);

        passwordView = View.inflate(ModifyPswActivity.this, R.layout.item_input_new_psw, null);
        passwordStepModel = new PageHolder();
        passwordStepModel.setView(passwordView);
        passwordPresenter = new PasswordPresenter(passwordView, this);

        bindPhonePresenter = new BindPhonePresenter(rootView, this);

        navigationHandler = new StepNavigator(this);
        stepManager = new ChatInputController();
        stepManager.addPresenter(bindPhonePresenter);
        stepManager.addPresenter(codePresenter);
        stepManager.addPresenter(passwordPresenter);
        stepManager.addCallback(navigationHandler);
        stepManager.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The VerifyFinish extra defaults to true, so a request-20 result that lacks the extra
            // also sends 1001. resultCode is not checked. Any other case falls through to super.
            if (20 == requestCode && data.getBooleanExtra("VerifyFinish", true)) {
                stepManager.sendEmptyMessage(1001);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        rootView = View.inflate(this, R.layout.activity_bind_security_phone, null);
        setContentView(rootView);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stepManager == null) {
            return;
        }
        stepManager.stop();
        stepManager.removePresenter(bindPhonePresenter);
        stepManager.removePresenter(codePresenter);
        stepManager.removePresenter(passwordPresenter);
        stepManager.removeCallback(navigationHandler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press outside the fast-double-click window is consumed and sent as 1000. A
        // quick repeat falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !DensityUtil.isFastDoubleClick()) {
            stepManager.sendEmptyMessage(1000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String pageName() {
        return "modifypsw";
    }

    public PageHolder getStepModel(int step) {
        switch (step){
            case 0:
                return codeStepModel;
            default:
                return passwordStepModel;
        }
    }


}
