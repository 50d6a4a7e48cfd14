/*
 * Edits a family notice in an expression input box and returns it in "family_notice". The
 * notice_source extra picks what happens on send. For source 1 a changed notice goes to the
 * presenter's updateNotice. For source 2 the text comes straight back with RESULT_OK. The
 * ContactTable methods this activity overrides (finishWithNotice, finishWithError and
 * showProgress) close the screen with RESULT_OK or -2 and toggle the loading view.
 */
package com.vv51.mvbox.family.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import familynotice.PlayControlCallback;
import familynotice.CareGroupTable;
import familynotice.ContactTable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.util.StringUtils;

public class EditFamilyNoticeActivity extends BaseFragmentActivity implements ContactTable {
    private ExprInputBoxViewNotice inputBox;
    private ExprInputBoxConfig inputConfig;
    private String originalNotice;
    /**
     * Built in onCreate as a PlayControlCallback bound to this activity; setPresenter can replace
     * it.
     */
    private CareGroupTable presenter;

    private long familyId;
    private int noticeSource;             //1、编辑公告，2、创建家族

    private void initView() {
        inputBox = (ExprInputBoxViewNotice) findViewById(R.id.et_input_box);
        // Registering even an empty listener marks the box clickable.
        inputBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        noticeSource = getIntent().getIntExtra("notice_source", 1);//默认是编辑公告，1

        Intent intent = getIntent();
        originalNotice = intent.getStringExtra("family_notice");
        // A null or empty extra becomes "", so an empty send with an empty original counts as
        // unchanged.
        if (StringUtils.isEmpty(originalNotice)) {
            originalNotice = "";
        }
        // A missing "family_id" passes 0 to updateNotice.
        familyId = getIntent().getLongExtra("family_id", 0);
        inputConfig = new ExprInputBoxConfig.Builder()
                .setFlag(2)
                .setHint(getString(R.string.edit_family_notice_hint))
                .setLimitToast(getString(R.string.more_family_notice_words_tip))
                .addOnTextChanges(new ExprInputBoxConfig.OnInputBoxListener() {

                    @Override
                    public boolean onTextChange(CharSequence text) {
                        return false;
                    }

                    @Override
                    public boolean onTextSend(CharSequence text, comment.DynamicCommentArgs args) {

                        // Sending the original text unchanged returns RESULT_CANCELED with the
                        // original notice, whatever the source.
                        if(originalNotice != null && originalNotice.equals(text.toString())) {
                            finishUnchanged();
                            return false;
                        }
                        // Empty text returns RESULT_OK with an empty notice for source 2; source 1
                        // sends it as an update below.
                        if (noticeSource == 2 && StringUtils.isEmpty(text.toString())) {
                            finishWithNotice();
                            return false;
                        }
                        //家族创建那边会处理公告，不需要在这边处理。
                        if (noticeSource != 2) {
                            presenter.updateNotice(familyId, text.toString());
                        }else {
                            finishWithNotice();
                        }
                        return true;
                    }

                    @Override
                    public void onInputSoftChange(boolean bStatus) {

                    }

                    @Override
                    public void onCancel() {
                        // No result is set here, so the caller gets RESULT_CANCELED with no data.
                        finish();
                    }

                }).build();

        inputBox.init(inputConfig, this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_edit_family_notice);
        presenter = new PlayControlCallback(this, this);
        // Runs before initView, so the window background is set before the input box is
        // initialized.
        getWindow().getDecorView().setBackgroundResource(R.color.default_background);

        initView();
    }

    /**
     * Returns the original notice with result code -2.
     */
    @Override
    public void finishWithError() {
        showProgress(false);
        Intent intent = new Intent();
        intent.putExtra("family_notice", originalNotice);
        setResult(-2, intent);
        finish();
    }

    public void finishUnchanged() {
        showProgress(false);
        Intent intent = new Intent();
        intent.putExtra("family_notice", originalNotice);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void finishWithNotice() {
        showProgress(false);
        Intent intent = new Intent();
        // Reads the box's current text, not the sent argument.
        intent.putExtra("family_notice", inputBox.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        showLoading(show, 0);
    }

    @Override
    public String pageName() {
        return "familynotice";
    }

    @Override
    public void setPresenter(CareGroupTable presenter) {
        this.presenter = presenter;
    }

    /**
     * Request code 101. source 1 edits through the presenter; source 2 only returns the entered
     * text.
     */
    public static void start(BaseFragmentActivity activity, String notice, long familyId, int source) {
        Intent intent = new Intent(activity, EditFamilyNoticeActivity.class);
        intent.putExtra("family_notice", notice);
        intent.putExtra("family_id", familyId);
        intent.putExtra("notice_source", source);
        activity.startActivityForResult(intent, 101);
    }
}
