/*
 * The phone step: checks the typed number and asks for a code through CodePresenter.requestCode.
 * When that request is done, it posts MSG_CODE_SENT with the number through the controller, and
 * the code step picks it up. It handles no messages itself.
 */
package bindphone;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;
import com.vv51.mvbox.util.ToastUtil2;

import modifypsw.ModifyPswModel;
import stepflow.ChatInputController;
import stepflow.ChorusView;

/**
 * The bind-phone page's phone step: a code is sent to the number typed (Conf's
 * {@code getBindPhoneVertifyCode}); once it is sent the code step gets the number
 * ({@link CodePresenter#MSG_CODE_SENT}).
 */
public class PhonePresenter implements ChorusView {

    private final BindSecurityPhoneActivity activity;
    private final View view;
    private ChatInputController controller;

    public PhonePresenter(BindSecurityPhoneActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart(ChatInputController controller) {
        this.controller = controller;
        view.findViewById(R.id.btn_get_code).setOnClickListener(v -> sendCode());
    }

    private void sendCode() {
        String phone = ((EditText) view.findViewById(R.id.et_phone_num)).getText().toString().trim();
        // Allows an optional leading plus followed by 5 to 20 digits only. "+12345" passes,
        // "123-456" fails on the dash, and "1234" is too short.
        if (!phone.matches("\\+?\\d{5,20}")) {
            ToastUtil2.show(activity, activity.getString(R.string.bind_phone_wrong_number), Toast.LENGTH_SHORT);
            return;
        }
        CodePresenter.requestCode(activity, phone,
                () -> controller.sendMessage(controller.obtainMessage(CodePresenter.MSG_CODE_SENT, phone)));
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onStop() {
        controller = null;
    }
}
