/*
 * Lets the user edit a short introduction of at most 30 characters with a live count, and returns
 * the saved text to the caller with result code 1300. Confirm goes through a handler: it checks
 * the network, rejects blank text, returns at once when nothing changed, and otherwise sends the
 * update through NicknameEditPresenter. The "isSelfIntro" extra picks the update: the
 * "description" field for a vvNum, or an intro update. The presenter's result comes back through
 * liveCallback, which is detached in onPause and reattached in onResume.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import expression.ExpressionManager;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class SelfIntroductionActivity extends BaseFragmentActivity{

	private Logger logger = Logger.getLogger(getClass());
	/**
	 * Cap set on the edit box and shown as the counter's denominator.
	 */
	private final int maxLength = 30;
	private ExpressionEditText introEditText;
	private TextView countText;
	private TextView confirmButton;
	private LoginManager loginManager;
	private Status status;

	private String originalIntro;
	private final int modeIntro = 1;
	private final int msgResult = 3;
	private NicknameEditPresenter presenter = null;
	private String vvNum;
	private boolean isSelfIntro = false;

	/**
	 * 启动 SelfIntroductionActivity
	 */
	public static void start33(Context context, String intro, String pageName) {
		// A null or empty intro becomes "" so the editor starts empty.
		if (StringUtils.isEmpty(intro)) {
			intro = "";
		}

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("intro", intro);
		// Launches always open in intro mode, never self-intro mode.
		bundle.putBoolean("isSelfIntro", false);
		bundle.putString("pagename", pageName);
		intent.putExtras(bundle);
		// The context must be a BaseFragmentActivity, since it is cast to one to start for request
		// code 1300.
		intent.setClass(context, SelfIntroductionActivity.class);
		((BaseFragmentActivity) context).startActivityForResult(intent, 1300);
	}

	private Handler handler = new Handler(){
		private String getHintText() {
			// Message for blank input: a prompt in self-intro mode, otherwise the failure string.
			return isSelfIntro ? getString(R.string.plz_input_content) : getString(R.string.set_self_live_guard_info_failed);
		}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Message 1 is a confirm tap.
                    if (!status.isNetAvailable()) {
                        ToastUtil2.show(SelfIntroductionActivity.this,
                                getString(R.string.http_network_failure),
                                Toast.LENGTH_SHORT);
                        return;
                    }

                    // Newlines and spaces are removed only for this check, so text made only of
                    // spaces or line breaks counts as blank.
                    if(StringUtils.isEmpty(introEditText.getText().toString().replace("\n","").replace(" ", ""))){
                        ToastUtil2.show(SelfIntroductionActivity.this,
                                getHintText(),
                                Toast.LENGTH_SHORT);
                        return;
                    }else {
                        if(!introEditText.getText().toString().equals(originalIntro)){
                            // Loading stays shown until the presenter reports success or failure.
                            showLoading(true,2);
                            if (isSelfIntro) {
                                presenter.updateField(vvNum, "description", introEditText.getText().toString());
                            } else {
                                presenter.updateIntro(introEditText.getText().toString());
                            }
                        }else{
                            // Unchanged text returns the original without calling the presenter.
                            Intent intent = new Intent();
                            intent.putExtra("selfintro", originalIntro);
                            setResult(1300, intent);
                            finish();
                            return;
                        }
                    }
                    break;

                case msgResult:
                    showLoading(false,2);
                    Intent intent = new Intent();
                    // obj is set only by onLiveResult and only on success, so it is true here.
                    boolean bResult = (Boolean) msg.obj ;
                    if (isSelfIntro) {
                        if (bResult) {
                            ToastUtil2.show(SelfIntroductionActivity.this, getString(R.string.modify_user_info_success), Toast.LENGTH_SHORT);
                            // Self-intro mode returns "selfintro" with newlines stripped; a false
                            // result would return the original under "nickname".
                            intent.putExtra("selfintro", introEditText.getText().toString().replace("\n", ""));
                        } else {
                            intent.putExtra("nickname", originalIntro);
                        }
                    } else {
                        ToastUtil2.show(SelfIntroductionActivity.this, getString(R.string.modify_user_info_success), Toast.LENGTH_SHORT);
                        // Intro mode returns the edited text under "intro", newlines stripped.
                        intent.putExtra("intro", introEditText.getText().toString().replace("\n", ""));
                    }
                    setResult(1300, intent);
                    finish();
                    break;

                default:
                    break;
            }
        }
	};

	/**
	 * Kept in a field so the same instance can be reattached in onResume.
	 */
	private NicknameEditPresenter.ResultCallback liveCallback = (success, error) -> onLiveResult(success, error);

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Counts the raw string length; 12 characters show "12/30".
			countText.setText(s.toString().length() + "/" + maxLength);
		}
	};

	private void onLiveResult(boolean bSuccess, String errMsg) {
		if (bSuccess) {
			Message msg = handler.obtainMessage(msgResult);
			msg.obj = bSuccess;
			handler.sendMessage(msg);
		} else {
			// Failures stay on this screen: loading is hidden and a toast appears only when there
			// is an error text.
			showLoading(false,2);
			if (!StringUtils.isEmpty(errMsg)) {
				ToastUtil2.show(this, errMsg, Toast.LENGTH_SHORT);
			}
		}
	}

	private void onRightClick(View view) {
		if (view.getId() == R.id.tv_head_right) {
			// Confirm is routed through message 1 of the handler.
			handler.sendEmptyMessage(1);
		}
	}

	private void initViews() {
		logger.debug("initViews");

		setBackButtonEnable(true);
		introEditText = (ExpressionEditText) findViewById(R.id.et_my_self_intro);
		DrawableUtils.applyBackground(this, introEditText, R.drawable.my_input_box);
		introEditText.setCheckInputLength(maxLength);
		countText = (TextView) findViewById(R.id.my_edit_self_intro_hint);
		confirmButton = (TextView) findViewById(R.id.tv_head_right);
		confirmButton.setVisibility(View.VISIBLE);

		// Self-intro mode gets its own title; intro mode a different title and hint.
		if (isSelfIntro) {
			setActivityTitle(R.string.self_introduction);
		} else {
			setActivityTitle(R.string.self_intro);
			introEditText.setHint(R.string.set_self_live_guard_info_hint);
		}
	}

	private void setup() {
		logger.debug("setup");

		introEditText.addTextChangedListener(textWatcher);
		confirmButton.setOnClickListener(view -> onRightClick(view));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null) {
			finish();
			return;
		}
		loginManager = getServiceProvider(LoginManager.class);

		Bundle extras = getIntent().getExtras();
		status = getServiceProvider(Status.class);
		presenter = NicknameEditPresenter.create(SelfIntroductionActivity.this);
		presenter.setResultCallback(liveCallback);
		setContentView(R.layout.activity_my_edit_self_intro);

		// Read before initViews, which picks the title and hint from it; it is read again below
		// with the same value.
		isSelfIntro = extras != null && extras.getBoolean("isSelfIntro", false);
		initViews();
		setup();
		if (extras != null) {
			isSelfIntro = extras.getBoolean("isSelfIntro", false);
			if (isSelfIntro) {
				vvNum = extras.getString("vvNum", "");
				originalIntro = extras.getString("selfintro", "");
			} else {
				originalIntro = extras.getString("intro", "");
			}
			// Guarantees a non-null original for the later equals check and length reads.
			if (StringUtils.isEmpty(originalIntro)) {
				originalIntro = "";
			}
			// The size argument is the text size times 1.3, truncated, so 20 px gives 26.
			ExpressionManager.getInstance(this).setExpressionText(introEditText, originalIntro,
					(int)(introEditText.getTextSize() * 1.3));

			// The cursor moves to the end only when the original fits the 30-character cap.
			if (originalIntro.length() <= maxLength) {
				introEditText.setSelection(originalIntro.length());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared while paused so results are not delivered to a paused screen; onResume
		// reattaches it.
		if (null != presenter)
			presenter.setResultCallback(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (null != presenter) {
			presenter.setResultCallback(liveCallback);
		}
	}

	@Override
	public String pageName() {
		// Uses the "pagename" extra when present and non-empty, otherwise "personalinfo".
		if (getIntent() != null && getIntent().getExtras() != null) {
			String pageName = getIntent().getExtras().getString("pagename", "");
			if (!StringUtils.isEmpty(pageName)) {
				return pageName;
			}
		}
		return "personalinfo";
	}
}
