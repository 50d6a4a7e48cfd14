/*
 * Collects free-text feedback from the user and posts it to the server together with the user id,
 * a platform string, the version code, the channel and the package name, all packed by
 * Conf.getReportSet. A send tap goes through the handler's msgSend to submitFeedback, which
 * validates the text, shows loading, disables send and calls postFeedback. The HTTP response posts
 * msgHideLoading, which hides loading and re-enables send from the current text. On retCode "1000"
 * the activity shows a success toast and finishes; otherwise it shows an error toast and stays
 * open. A re-created instance finishes at once.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.show.KRoomBaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

import com.vv51.mvbox.util.KeyboardUtil;

import feedback.UsersFeedBackDifference;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(changHeightViewId = "immersive_station", isDark = true, type = StatusBarType.PIC)
public class UsersFeedBackActivity extends KRoomBaseFragmentActivity {

    /**
     * 输入反馈
     */
    private EditText feedbackInput;

    /**
     * 返回按钮
     */
    private ImageView backButton;

    /**
     * 发送按钮
     */
    private TextView sendButton;

    /**
     * 标题
     */
    private TextView titleView;

    private Status status;

    /**
     * 意见反馈界面差异。
     */
    private UsersFeedBackDifference feedbackDifference;

    private Logger logger = Logger.createLogger(getClass());

    /**
     * Message codes switched on in handleMessage, so the three values must stay distinct.
     */
    private final int msgFinish = 0;
    private final int msgSend = 1;
    private final int msgHideLoading = 2;

    /**
     * A send tap does not call submitFeedback directly; it queues msgSend so that submission runs
     * from the handler's message loop.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_head_right) {
                handler.sendEmptyMessage(msgSend);
            } else if (id == R.id.iv_back) {
                finish();
            }
        }
    };

    /**
     * Only afterTextChanged acts. It enables send for any non-empty text, including
     * whitespace-only text, which submitFeedback later rejects as blank.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                sendButton.setEnabled(false);
            } else {
                sendButton.setEnabled(true);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Messages
     * posted from the HTTP listener therefore touch views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgFinish:
                    finish();
                    break;

                // Loading stays up while the request runs and is hidden by msgHideLoading when
                // the response arrives.
                case msgSend:
                    submitFeedback();
                    break;

                case msgHideLoading:
                    showLoading(false, 0);
                    // Send is re-enabled from the text as it is now, not as it was when sent. If
                    // the input was cleared while waiting, send stays disabled.
                    sendButton.setEnabled(feedbackInput.getText().length() > 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance finishes here, before any view or service is set up.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The difference object is fetched before the layout is set, but it is only applied at the
        // end of onCreate, once views, listeners and the stat report are in place.
        feedbackDifference = VVApplication.getApplicationLike().getUsersFeedBackDifference();
        setContentView(R.layout.activity_users_feedback);
        status = getServiceProvider(Status.class);
        initViews();
        setup();
        StatReporter4.reportUsersFeedBack();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        feedbackDifference.apply(this);
    }

    /**
     * Finds and shows the title, back and send views, then focuses the input and raises the
     * keyboard. The two service-phone rows and the WeiXin row are hidden when isVvsingVersion is
     * true and shown otherwise.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.user_feedback));

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);

        sendButton = (TextView) findViewById(R.id.tv_head_right);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText(getString(R.string.my_talk_send));

        feedbackInput = (EditText) findViewById(R.id.et_user_feedback);
        DrawableUtils.applyDrawable(this, feedbackInput, R.drawable.my_input_box);
        feedbackInput.requestFocus();
        KeyboardUtil.showSoftInput(this, feedbackInput);

        LinearLayout servicePhoneNumLl = (LinearLayout) findViewById(R.id.service_phone_number_ll);
        LinearLayout servicePhoneNumLl2 = (LinearLayout) findViewById(R.id.overseas_service_phone_num);
        LinearLayout rlWeiXin = (LinearLayout) findViewById(R.id.rl_weixin);
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            servicePhoneNumLl.setVisibility(View.GONE);
            servicePhoneNumLl2.setVisibility(View.GONE);
            rlWeiXin.setVisibility(View.GONE);
        } else {
            servicePhoneNumLl.setVisibility(View.VISIBLE);
            servicePhoneNumLl2.setVisibility(View.VISIBLE);
            rlWeiXin.setVisibility(View.VISIBLE);
        }
    }

    private void setup() {
        backButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        feedbackInput.addTextChangedListener(textWatcher);
        // Send starts disabled. It is enabled only while the input is non-empty and no request runs.
        sendButton.setEnabled(false);
    }

    @Override
    public String pageName() {
        return "userfeedback";
    }

    /**
     * The text is returned untrimmed; the blank check in submitFeedback runs on this raw value.
     */
    private String getFeedbackText() {
        return feedbackInput.getText().toString();
    }

    /**
     * The listener posts msgHideLoading before checking the response. Loading is therefore cleared
     * on every response, including ones that checkResponse rejects. The retCode is read from arg2
     * parsed as JSON. Only the exact string "1000" counts as success.
     */
    private void postFeedback(String postParam) {
        logger.log("sendHttp");

        new HttpRequest(true, true, this)
                .post(postParam,
                        new HttpResponseListener() {
                            @Override
                            public void onResponse(HttpResultCallback.HttpDownloaderResult arg0, String response, String arg2) {
                                handler.sendEmptyMessage(msgHideLoading);
                                if (!HttpResponseChecker.checkResponse(UsersFeedBackActivity.this, arg0, response, arg2)) {
                                    return;
                                }
                                JSONObject json = JSON.parseObject(arg2);
                                String retCode = json.getString("retCode");
                                logger.logFormatted("retCode = %s ", retCode);
                                if ("1000".equals(retCode)) {
                                    ToastUtil2.show(UsersFeedBackActivity.this,
                                            getString(R.string.report_success), Toast.LENGTH_SHORT);
                                    finish();
                                } else {
                                    ToastUtil2.show(UsersFeedBackActivity.this,
                                            getString(R.string.report_err), Toast.LENGTH_SHORT);
                                }
                            }
                        });
    }

    /**
     * The keyboard is hidden first. Empty text shows the social_chat_null toast, and blank text
     * such as "   " shows please_input_feedback_info; neither case shows loading or posts
     * anything.
     */
    protected void submitFeedback() {
        KeyboardUtil.hideSoftInput(this, feedbackInput);
        if (feedbackInput.getText().length() <= 0) {
            ToastUtil2.show(this, getString(R.string.social_chat_null),
                    Toast.LENGTH_SHORT);
            return;
        }
        String feedBackInfo = getFeedbackText();
        if(StringUtils.isBlank(feedBackInfo)){
            ToastUtil2.show(this, getString(R.string.please_input_feedback_info),
                    Toast.LENGTH_SHORT);
            return;
        }
        Conf conf = getServiceProvider(Conf.class);

        String userId;
        LoginManager loginManager = getServiceProvider(LoginManager.class);
        // A logged-out user is sent as the literal string '-1', with the single quotes included.
        if (loginManager.hasAnyUserLogin()) {
            userId = loginManager.queryUserInfo().getStringUserId();
        } else {
            userId = "'-1'";
        }
        String platForm = "ANDROID_" + HttpResponseChecker.getVersionName();
        // 长度不超过100，超出时取前99位
        if (platForm.length() >= 100) {
            platForm = platForm.substring(0, 99);
        }
        String version = String.valueOf(HttpResponseChecker.getVersionCode(this));// 客户端版本号
        String channel = HttpResponseChecker.getChannel();// 渠道号
        String packageName = HttpResponseChecker.getAppPackageName(this);// 包名
        // The list order (user id, text, platform, version, channel, package) is the order in
        // which the values reach getReportSet.
        List<Object> objList = new ArrayList<Object>();
        objList.add(userId);
        objList.add(feedBackInfo);
        objList.add(platForm);
        objList.add(version);
        objList.add(channel);
        objList.add(packageName);
        String postParam = conf.getReportSet(objList);

        // Loading is shown and send disabled before posting, so the button cannot start a second
        // request until msgHideLoading arrives.
        showLoading(true, 0);
        sendButton.setEnabled(false);
        // 再次隐藏软键盘
        KeyboardUtil.hideSoftInput(this, feedbackInput);
        postFeedback(postParam);
    }
}
