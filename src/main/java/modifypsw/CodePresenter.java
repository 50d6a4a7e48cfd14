/*
 * Drives the code step of changing a password. The send button requests a code and prompts for it
 * once the server answers 1000. The next button has the server check the typed code, then passes
 * it to the password step as PasswordPresenter.MSG_CODE_VERIFIED through the controller held
 * between onStart and onStop.
 */
package modifypsw;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.accountandsecurity.ModifyPswActivity;
import com.vv51.mvbox.util.ToastUtil2;

import stepflow.ChatInputController;
import stepflow.ChorusView;

/**
 * The change-password page's first step: a code is sent to the user's security phone, the code
 * typed is checked, and once the server takes it the password step gets it
 * ({@link PasswordPresenter#MSG_CODE_VERIFIED}).
 */
public class CodePresenter implements ChorusView {

    private final View view;
    private final ModifyPswActivity activity;
    private final EditText codeEdit;
    private ChatInputController controller;

    public CodePresenter(View view, ModifyPswActivity activity) {
        this.view = view;
        this.activity = activity;
        codeEdit = view.findViewById(R.id.et_vertify_code);
    }

    @Override
    public void onStart(ChatInputController controller) {
        this.controller = controller;
        View send = view.findViewById(R.id.btn_send_vertify_code);
        // On success this only prompts for the code; network failures and non-1000 answers are
        // toasted inside ModifyPswModel.call.
        send.setOnClickListener(v -> ModifyPswModel.call(activity, ModifyPswModel.sendCode(),
                () -> ToastUtil2.show(activity, activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT)));
        view.findViewById(R.id.btn_vertify_next).setOnClickListener(v -> verify());
    }

    private void verify() {
        // Trimmed, so input of only spaces counts as empty and no request is sent.
        String code = codeEdit.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil2.show(activity, activity.getString(R.string.pls_input_sended_vertify_code), Toast.LENGTH_SHORT);
            return;
        }
        ModifyPswModel.call(activity, ModifyPswModel.verifyCode(code),
                () -> {
                    // The answer arrives later on the main thread, after onStop may have nulled
                    // the field; reading it once into a local means a stopped step drops the
                    // message instead of failing.
                    ChatInputController c = controller;
                    if (c != null) {
                        c.sendMessage(c.obtainMessage(PasswordPresenter.MSG_CODE_VERIFIED, code));
                    }
                });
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
