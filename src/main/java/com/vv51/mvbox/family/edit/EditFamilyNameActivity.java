/*
 * Edits a family name of at most 12 characters and reports the outcome to the caller. initView
 * loads the current name from "family_name" and opens the keyboard, and setup binds the input
 * listener and the submit button. submitFamilyName cancels when the name is unchanged or blank.
 * Otherwise it sends an update through the HTTP data source and reads the response on the main
 * thread. Each exit returns "family_name" with RESULT_OK, RESULT_CANCELED or -2.
 */
package com.vv51.mvbox.family.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.UpdateFamilyRsp;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import com.vv51.mvbox.util.KeyboardUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

public class EditFamilyNameActivity extends BaseFragmentActivity{

    private Logger logger = Logger.create(getClass());

    private ExpressionEditText nameEditText;
    private TextView rightHeadView;
    /**
     * Set to "" when the extra is missing, so the equals call in submitFamilyName cannot throw.
     */
    private String originalName;

    private LoginManager loginManager;
    private RepositoryService repositoryService;
    private DataSourceHttpApi httpApi;

    private void initView() {
        setBackButtonEnable(true);
        setActivityTitle(ResourceUtil.getString(R.string.create_family_name));
        nameEditText = (ExpressionEditText) findViewById(R.id.ed_edit_family_name);
        // The same 12-character limit is enforced again on every change in setup.
        nameEditText.setCheckInputLength(12);
        nameEditText.setLimitToast(ResourceUtil.getString(R.string.more_family_name_words_tip));

        rightHeadView = (TextView) findViewById(R.id.tv_head_right);
        rightHeadView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        originalName = intent.getStringExtra("family_name");
        if(StringUtils.isEmpty(originalName)){
            originalName = "";
        }
        nameEditText.setText(originalName);
        // Puts the cursor after the existing name.
        if (StringUtils.isEmpty(originalName) == false) {
            nameEditText.setSelection(originalName.length());
        }

        showKeyboardDelayed();
    }

    private void setup() {
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank or whitespace-only text disables the submit view. The initial setText
                // runs before this listener is added, so the starting state is not set by this
                // code.
                if(StringUtils.isEmpty(s.toString().trim())) {
                    rightHeadView.setEnabled(false);
                    rightHeadView.setTextColor(ResourceUtil.getColor(R.color.fff3a8a4));
                } else {
                    rightHeadView.setEnabled(true);
                    rightHeadView.setTextColor(ResourceUtil.getColor(R.color.ffe65048));
                }
                StringUtils.limitLength(nameEditText, 12, ResourceUtil.getString(R.string.more_family_name_words_tip));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rightHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFamilyName();
            }
        });
    }

    private void submitFamilyName() {
        // With no user logged in, this only logs and returns, leaving the screen open.
        if(loginManager == null || loginManager.hasAnyUserLogin() == false) {
            logger.error("user not login");
            return;
        }

        String name = nameEditText.getText().toString();

        if(originalName.equals(name)) {
            finishUnchanged();
            return;
        }

        // A name of "   " trims to empty and is treated as unchanged.
        if(StringUtils.isEmpty(name.trim())) {
            finishUnchanged();
            return;
        }

        long userId = loginManager.queryUserInfo().getUserId();
        // A missing "family_id" extra sends 0.
        long familyId = getIntent().getLongExtra("family_id", 0);
        showLoading(true, 0);
        // The untrimmed text is sent. The callbacks update the UI, so results are observed on the
        // main thread.
        httpApi.updateFamily(userId, familyId, nameEditText.getText().toString(),
                null, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateFamilyRsp>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "editFamilyName");
                        finishWithError();
                    }

                    @Override
                    public void onNext(UpdateFamilyRsp updateFamilyRsp) {
                        // Success needs both retCode 1000 and result 1. Under 1088 the screen
                        // stays open with the family_name_repeat toast so the name can be changed
                        // and resent. Any other response closes with -2.
                        if(1000 == updateFamilyRsp.getRetCode() && 1 == updateFamilyRsp.getResult()) {
                            finishWithName();
                        } else if(1088 == updateFamilyRsp.getRetCode()) {
                            showLoading(false, 0);
                            ToastUtil2.showToast(EditFamilyNameActivity.this,
                                    ResourceUtil.getString(R.string.family_name_repeat), 0);
                        } else {
                            finishWithError();
                        }
                    }
                });

    }

    /**
     * Hides the loading shown at submit time and returns the original name with RESULT_CANCELED.
     */
    private void finishUnchanged() {
        showLoading(false, 0);
        Intent intent = new Intent();
        intent.putExtra("family_name", originalName);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void finishWithName() {
        showLoading(false, 0);
        Intent intent = new Intent();
        intent.putExtra("family_name", "" + nameEditText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The -2 result code lets the caller tell a failure apart from RESULT_CANCELED.
     */
    private void finishWithError() {
        showLoading(false, 0);
        Intent intent = new Intent();
        intent.putExtra("family_name", originalName);
        setResult(-2, intent);
        finish();
    }

    private void showKeyboardDelayed(){
        // The focus and keyboard requests run on the UI thread 10 ms after initView.
        nameEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                nameEditText.setFocusable(true);
                nameEditText.setFocusableInTouchMode(true);
                nameEditText.requestFocus();
                nameEditText.requestFocusFromTouch();
                KeyboardUtil.showKeyboard(EditFamilyNameActivity.this, nameEditText);
            }
        }, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_edit_family_name);

        // httpApi must be ready before setup, because submitFamilyName calls it.
        loginManager = getServiceProvider(LoginManager.class);
        repositoryService = getServiceProvider(RepositoryService.class);
        httpApi = repositoryService.getDataSource(DataSourceHttpApi.class);

        initView();
        setup();
    }
    @Override
    public String pageName() {
        return "familynickname";
    }
}
