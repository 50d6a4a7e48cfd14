/*
 * The first step. On onStart it reads the session user once and shows the bound number or that
 * none is bound. It labels the button "change" or "bind" to match, and the button moves the flow
 * to step 1. It keeps no controller, so onStop has nothing to release.
 */
package bindphone;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;

import session.UserSession;
import stepflow.ChatInputController;
import stepflow.ChorusView;

/**
 * The bind-phone page's first step: the user's security phone, or that none is bound; its button
 * goes on to the phone step (binding one, or changing it).
 */
public class StatusPresenter implements ChorusView {

    private final BindSecurityPhoneActivity activity;
    private final View view;

    public StatusPresenter(BindSecurityPhoneActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart(ChatInputController controller) {
        UserInfo user = UserSession.INSTANCE.getUserInfo();
        // A missing user and an empty number both count as not bound.
        String phone = user == null ? null : user.getBindPhone();
        boolean bound = !TextUtils.isEmpty(phone);
        ((TextView) view.findViewById(R.id.tv_bind_status)).setText(bound
                ? activity.getString(R.string.bind_phone_bound, phone) : activity.getString(R.string.bind_phone_none));
        Button button = view.findViewById(R.id.btn_bind_phone);
        button.setText(bound ? R.string.bind_phone_change : R.string.bind_phone_bind);
        button.setOnClickListener(v -> controller.goStep(1));
        // Going to step 0 on start makes this status panel the first one shown.
        controller.goStep(0);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onStop() {
    }
}
