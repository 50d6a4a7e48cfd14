/*
 * Runs the security-phone binding flow as status, phone-number and verify-code pages on a
 * ChatInputController. init builds a PageHolder and presenter per page, adds a VerifyPresenter on
 * the root view, registers all four presenters and a NavigationHandler, then starts the
 * controller. Activity results are forwarded as message 119 with the result code. The back key is
 * always consumed and sends 108 unless pressed in quick succession. onDestroy stops the controller
 * and removes what init registered.
 */
package com.vv51.mvbox.settings.bindsecurityphone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;

import bindphone.NavigationHandler;
import bindphone.VerifyPresenter;
import bindphone.PhonePresenter;
import bindphone.CodePresenter;
import bindphone.StatusPresenter;

import stepflow.ChatInputController;

import steppage.PageHolder;

/**
 * 绑定安全手机，分为状态、输入手机号和验证码环节
 */
public class BindSecurityPhoneActivity extends BaseFragmentActivity {

    private PhonePresenter phonePresenter;
    private CodePresenter codePresenter;
    private StatusPresenter statusPresenter;
    private VerifyPresenter verifyPresenter;
    private NavigationHandler navigationHandler;

    /**
     * Pages for steps 0, 1 and 2, returned by getStepModel.
     */
    private PageHolder statusModel;
    private PageHolder phoneModel;
    private PageHolder codeModel;

    private ChatInputController stepManager;

    private View statusView;
    private View phoneView;
    private View codeView;
    private View rootView;

    /**
     * The phone and code pages get their presenters through setPresenter, but the status page does
     * not.
     */
    private void init() {
        statusView = View.inflate(this, R.layout.item_bind_security_status, null);
        statusModel = new PageHolder();
        statusModel.setView(statusView);
        statusPresenter = new StatusPresenter(this, statusView);

        codeView = View.inflate(this, R.layout.item_send_vertifycode, null);
        codeModel = new PageHolder();
        codeModel.setView(codeView);
        codePresenter = new CodePresenter(this, codeView);
        codeModel.setPresenter(codePresenter);

        phoneView = View.inflate(this, R.layout.item_input_phonenum, null);
        phoneModel = new PageHolder();
        phoneModel.setView(phoneView);
        phonePresenter = new PhonePresenter(this, phoneView);
        phoneModel.setPresenter(phonePresenter);

        verifyPresenter = new VerifyPresenter(this, rootView);
        navigationHandler = new NavigationHandler(this);
        stepManager = new ChatInputController();
        stepManager.addPresenter(statusPresenter);
        stepManager.addPresenter(phonePresenter);
        stepManager.addPresenter(codePresenter);
        stepManager.addPresenter(verifyPresenter);
        stepManager.addCallback(navigationHandler);
        stepManager.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            boolean verifyFinish = data.getBooleanExtra("VerifyFinish", true);
            // Any exception thrown while building or sending the message is dropped, and
            // super.onActivityResult still runs.
            try {
                // requestCode is not checked, so any result with data counts. Because VerifyFinish
                // defaults to true, data without that extra is forwarded too.
                if (verifyFinish) {
                    Message message = stepManager.obtainMessage();
                    message.what = 119;
                    // The activity's resultCode travels to the controller in arg2.
                    message.arg2 = resultCode;
                    stepManager.sendMessage(message);
                }
            } catch (Exception e) {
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
        // stepManager is null when onCreate finished early on a restore and init never ran.
        if (stepManager == null) {
            return;
        }
        stepManager.stop();
        stepManager.removePresenter(statusPresenter);
        stepManager.removePresenter(phonePresenter);
        stepManager.removePresenter(codePresenter);
        stepManager.removePresenter(verifyPresenter);
        stepManager.removeCallback(navigationHandler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity never closes through the default path. A
        // press inside the fast-double-click window is ignored entirely.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!DensityUtil.isFastDoubleClick()) {
                stepManager.sendEmptyMessage(108);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String pageName() {
        return "bindmibao";
    }

    public PageHolder getStepModel(int step) {
        // Starting from statusModel means any step outside 0 to 2 returns the status page.
        PageHolder pageHolder = statusModel;
        switch(step){
            case 0:
                pageHolder = statusModel;
                break;
            case 1:
                pageHolder = phoneModel;
                break;
            case 2:
                pageHolder = codeModel;
                break;
            default:
                break;
        }
        return pageHolder;
    }

}
