/*
 * The code step of the bind-phone flow. MSG_CODE_SENT from the phone step hands over the number,
 * which this step stores, shows, and then moves to step 2 with. After that, both the resend and
 * next buttons use that stored number. Binding goes through ModifyPswModel.call with user id,
 * number and code; its callback updates and saves the session user, sets the activity result and
 * finishes the flow. The controller is held from onStart until onStop.
 */
package bindphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.Arrays;

import modifypsw.ModifyPswModel;
import session.UserSession;
import stepflow.ChatInputController;
import stepflow.ChorusView;

/**
 * The bind-phone page's code step: the code sent to the new number (sent again on its button) is
 * checked by binding the number with it (Conf's {@code getBindSecurityPhoneUrl}); once bound the
 * user's security phone is the number, the page answers RESULT_OK with VerifyFinish, and closes.
 */
public class CodePresenter implements ChorusView {

    /** A code went to a number (obj: the number): on to this step. */
    public static final int MSG_CODE_SENT = 120;

    private final BindSecurityPhoneActivity activity;
    private final View view;
    private ChatInputController controller;
    private String phone;

    public CodePresenter(BindSecurityPhoneActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Shared with PhonePresenter: asks for a code to be sent to phone for the current user id.
     * onSent is handed to ModifyPswModel.call as what to run when the request is done.
     */
    static void requestCode(Activity activity, String phone, Runnable onSent) {
        ModifyPswModel.call(activity, ModifyPswModel.get(ModifyPswModel.conf()
                .getBindPhoneVertifyCode(Arrays.asList(ModifyPswModel.userId(), phone))), onSent);
    }

    @Override
    public void onStart(ChatInputController controller) {
        this.controller = controller;
        // Resending uses the phone stored by handleMessage, which stays null until MSG_CODE_SENT
        // has arrived.
        view.findViewById(R.id.btn_send_vertify_code).setOnClickListener(v -> requestCode(activity, phone,
                () -> ToastUtil2.show(activity, activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT)));
        view.findViewById(R.id.btn_vertify_next).setOnClickListener(v -> bind());
    }

    private void bind() {
        String code = ((EditText) view.findViewById(R.id.et_vertify_code)).getText().toString().trim();
        // A blank code is rejected before any request: "  " trims to "" and only shows the hint
        // again.
        if (code.isEmpty()) {
            ToastUtil2.show(activity, activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT);
            return;
        }
        // The bind address carries user id, number and typed code, in that order.
        String url = ModifyPswModel.conf().getBindSecurityPhoneUrl(Arrays.asList(ModifyPswModel.userId(), phone, code));
        ModifyPswModel.call(activity, ModifyPswModel.get(url), () -> {
            UserInfo user = UserSession.INSTANCE.getUserInfo();
            // With no session user the local record is left untouched, yet the result is still set
            // and the flow finished.
            if (user != null) {
                user.setBindPhone(phone);
                user.isBindPhone = 1;
                UserSession.INSTANCE.save();
            }
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("VerifyFinish", true));
            controller.finish();
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages other than MSG_CODE_SENT return false so another step or the navigator can
        // handle them.
        if (message.what != MSG_CODE_SENT) {
            return false;
        }
        phone = (String) message.obj;
        ((TextView) view.findViewById(R.id.tv_security_phone)).setText(phone);
        // Step 2 is this code step in the flow's order: status 0, phone 1, code 2.
        controller.goStep(2);
        return true;
    }

    @Override
    public void onStop() {
        controller = null;
    }
}
