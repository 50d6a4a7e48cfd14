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
 * The change-password page's second step: the new password typed twice (6 to 16 characters, not
 * only digits, both the same) is set with the checked code; then the page closes.
 */
public class PasswordPresenter implements ChorusView {

    /** The code step's code was taken by the server (obj: the code): on to this step. */
    public static final int MSG_CODE_VERIFIED = 1002;

    private final View view;
    private final ModifyPswActivity activity;
    private final EditText passwordEdit;
    private final EditText confirmEdit;
    private ChatInputController controller;
    private String code;

    public PasswordPresenter(View view, ModifyPswActivity activity) {
        this.view = view;
        this.activity = activity;
        passwordEdit = view.findViewById(R.id.et_new_psw);
        confirmEdit = view.findViewById(R.id.et_confirm_new_psw);
    }

    @Override
    public void onStart(ChatInputController controller) {
        this.controller = controller;
        view.findViewById(R.id.btn_modify_psw_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String password = passwordEdit.getText().toString();
        int problem = check(password, confirmEdit.getText().toString());
        if (problem != 0) {
            ToastUtil2.show(activity, activity.getString(problem), Toast.LENGTH_SHORT);
            return;
        }
        ModifyPswModel.call(activity, ModifyPswModel.modify(code, password), () -> {
            ChatInputController c = controller;
            if (c != null) {
                c.finish();
            }
        });
    }

    /** The string naming what is wrong with the password, or 0. */
    static int check(String password, String confirm) {
        if (password.length() < 6 || password.length() > 16) {
            return R.string.psw_length;
        }
        if (password.matches("\\d+")) {
            return R.string.psw_can_not_be_all_num;
        }
        if (!password.equals(confirm)) {
            return R.string.password_not_same;
        }
        return 0;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != MSG_CODE_VERIFIED) {
            return false;
        }
        code = (String) message.obj;
        controller.goStep(1);
        return true;
    }

    @Override
    public void onStop() {
        controller = null;
    }
}
