/*
 * Screen for entering an image verification code. onCreate reads the VerifyType and VerifyFinish
 * extras, then builds the views and wires them; taps are not handled in place but posted as
 * message codes to a Handler, which dispatches to finish, submitVerifyCode or refreshVerifyCode.
 * The next-step button is enabled only while the input holds text, and both request methods put
 * the verify type into a parameter map, with the trimmed code added on submit.
 */
package com.vv51.mvbox.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.RetCodeUtil;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeActivity extends BaseFragmentActivity {
    Logger logger = Logger.forClass(this.getClass());
    private final int codeLength = 4;
    /**
     * Read from the VerifyFinish extra; Bundle.getInt gives 0 when the key is absent.
     */
    private int verifyFinish;
    /**
     * Null when the activity starts without extras or without a VerifyType entry.
     */
    private String verifyType;
    private Bundle extras;

    private RetCodeUtil retCodeUtil;
    private LoginManager loginManager;

    private TextView nextStepView;
    private TextView cancelView;
    private ImageView codeImage;
    private EditText codeInput;
    private RelativeLayout inputLayout;

    /**
     * Looks up the input, button and image views that setup wires, and shows the cancel view.
     */
    private void initViews() {
        logger.info("initViews");
        setActivityTitle(getString(R.string.register_verify_code_title));
        setBackButtonEnable(true);
        inputLayout = findViewById(R.id.rl_input_verify_code);

        codeInput = findViewById(R.id.et_register_input_verify_code);
        nextStepView = findViewById(R.id.tv_verify_code_next_step);
        codeImage = findViewById(R.id.iv_testify_code);
        cancelView = findViewById(R.id.login_cancel);
        cancelView.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<String, String>();
        map.put("verifyType", verifyType);

    }

    /**
     * Must run after initViews, since it attaches listeners to the views that initViews looks up.
     */
    private void setup() {
        logger.info("setup");
        cancelView.setOnClickListener(clickListener);
        codeImage.setOnClickListener(clickListener);
        nextStepView.setOnClickListener(clickListener);
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables next step, whitespace included, because trimming
                // happens only in submitVerifyCode; clearing the field disables it.
                nextStepView.setEnabled(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 14: back, 3: submit the code, 17: refresh the code image
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created the handler; unknown codes fall to default
        // and are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 14:
                    finish();
                    break;
                case 3:
                    submitVerifyCode();
                    break;

                case 17:
                    refreshVerifyCode();
                    break;
                default:
                    break;
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            // Each view maps to one message code; only next step is guarded by the fast-click
            // check, so refresh and cancel can repeat.
            if (vId == R.id.login_cancel) {
                handler.sendEmptyMessage(14);
            } else if (vId == R.id.tv_verify_code_next_step) {
                if (DensityUtil.isFastClick()) return;
                handler.sendEmptyMessage(3);
            } else if (vId == R.id.iv_testify_code) {
                handler.sendEmptyMessage(17);
            }
        }
    };

    @Override
    public String pageName() {
        return "verifycode";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity closes instead of restoring, so extras and views are set up only on
        // a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_register_image_verify_code);
        retCodeUtil = RetCodeUtil.getInstance(this);
        loginManager = this.getServiceProvider(LoginManager.class);
        extras = getIntent().getExtras();
        // Without extras, verifyType stays null and verifyFinish stays 0.
        if (extras != null) {
            verifyType = extras.getString("VerifyType");
            verifyFinish = extras.getInt("VerifyFinish");
        }
        initViews();
        setup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reached only through message 3 from the next-step tap.
     */
    protected void submitVerifyCode() {
        logger.info("onComplete");

        // Leading and trailing whitespace is removed, so " ab12 " is stored as "ab12".
        String code = codeInput.getText().toString().trim();

        Map<String, String> map = new HashMap<String, String>();
        map.put("imageverifyCode", code);
        map.put("verifyType", verifyType);

    }

    /**
     * Reached through message 17 when the code image is tapped.
     */
    protected void refreshVerifyCode() {
        logger.info("onRefresh");

        Map<String, String> map = new HashMap<String, String>();
        map.put("verifyType", verifyType);

    }
}
