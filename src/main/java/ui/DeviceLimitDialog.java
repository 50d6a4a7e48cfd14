package ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.dialog.BaseDialog;

/**
 * The dialog shown when the account is signed in on too many devices (the stored DEVICE_LIMIT
 * flag): log in again, or close; the listener decides what each does.
 */
public class DeviceLimitDialog extends BaseDialog {

    public interface Dialog4Listener {
        void onLogin();

        void onClose();
    }

    private Dialog4Listener listener;

    public DeviceLimitDialog(Activity activity) {
        super(activity);
    }

    public Dialog4Listener getListener() {
        return listener;
    }

    public void setListener(Dialog4Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_limit);
        setCancelable(false);
        findViewById(R.id.tv_device_limit_login).setOnClickListener(this::onLoginClick);
        findViewById(R.id.tv_device_limit_close).setOnClickListener(this::onCloseClick);
    }

    private void onLoginClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onLogin();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }
}
