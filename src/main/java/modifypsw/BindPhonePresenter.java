package modifypsw;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.settings.accountandsecurity.ModifyPswActivity;

import stepflow.ChatInputController;
import stepflow.ChorusView;

/**
 * The change-password page's frame: its head bar (the back button goes to the flow as
 * {@link #MSG_BACK}) and the security phone the code goes to. A user without one is sent to bind
 * one first (the bind page, for result 20); when that page answers ({@link #MSG_BIND_FINISHED})
 * or the phone is bound already, the code step shows.
 */
public class BindPhonePresenter implements ChorusView {

    public static final int MSG_BACK = 1000;
    public static final int MSG_BIND_FINISHED = 1001;
    static final int REQUEST_BIND_PHONE = 20;
    private static final String BIND_PAGE = "com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity";

    private final View rootView;
    private final ModifyPswActivity activity;
    private ChatInputController controller;

    public BindPhonePresenter(View rootView, ModifyPswActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    @Override
    public void onStart(ChatInputController controller) {
        this.controller = controller;
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.modify_psw_title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> controller.sendEmptyMessage(MSG_BACK));
        String phone = boundPhone();
        if (TextUtils.isEmpty(phone)) {
            activity.startActivityForResult(new Intent().setClassName(activity, BIND_PAGE), REQUEST_BIND_PHONE);
            return;
        }
        showPhone(phone);
        controller.goStep(0);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != MSG_BIND_FINISHED) {
            return false;
        }
        showPhone(boundPhone());
        controller.goStep(0);
        return true;
    }

    private void showPhone(String phone) {
        View code = activity.getStepModel(0).getView();
        ((TextView) code.findViewById(R.id.tv_security_phone)).setText(phone);
    }

    private static String boundPhone() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        UserInfo user = loginManager == null ? null : loginManager.queryUserInfo();
        return user == null ? null : user.getBindPhone();
    }

    @Override
    public void onStop() {
        controller = null;
    }
}
