package bindphone;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;

import stepflow.ChatInputController;
import stepflow.ChorusView;

/**
 * The bind-phone page's frame: its head bar (back goes to the flow as {@link #MSG_BACK}), and the
 * answer of a verify page opened for result ({@link #MSG_VERIFY_FINISHED}, arg2 its result code):
 * a passed verification goes on to the phone step.
 */
public class VerifyPresenter implements ChorusView {

    public static final int MSG_BACK = 108;
    public static final int MSG_VERIFY_FINISHED = 119;

    private final View rootView;
    private ChatInputController controller;

    public VerifyPresenter(BindSecurityPhoneActivity activity, View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onStart(ChatInputController controller) {
        this.controller = controller;
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.bind_phone_title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> controller.sendEmptyMessage(MSG_BACK));
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != MSG_VERIFY_FINISHED) {
            return false;
        }
        if (message.arg2 == Activity.RESULT_OK) {
            controller.goStep(1);
        }
        return true;
    }

    @Override
    public void onStop() {
        controller = null;
    }
}
