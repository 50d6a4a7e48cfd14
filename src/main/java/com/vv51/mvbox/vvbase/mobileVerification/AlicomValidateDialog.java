/*
 * Shows a centered dialog for one-click phone verification, with the masked number, a verify
 * button and a fallback to manual code entry. The dialog reads its number and token from its
 * arguments, builds its presenter and views in onCreateDialog, and forwards clicks to the
 * presenter. The presenter answers through onAuthenSuccess or onAuthenFail. Success shows a toast,
 * waits 500 ms, passes the user's bind state to the result callback and closes the dialog. Failure
 * swaps to the failure view. Choosing another number, or pressing the failure view's button, hands
 * the callback to ValidatePhoneDialog and closes this one; onDismiss then drops the callback.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.dialog.BaseCenterDialogFragment;

import logging.Logger;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class AlicomValidateDialog extends BaseCenterDialogFragment implements AlicomPhoneContract.IView {

    private static Logger log = Logger.getLoggerByName(AlicomValidateDialog.class.getCanonicalName());

    private static final String PHONE_NUMBER_KEY = "phoneNumber";
    private static final String ALI_TOKEN_KEY = "aliToken";

    private AlicomPhonePresenter mPresenter;
    private String mPhoneNumber;
    private String mAliToken;

    private ValidatePhoneResultCallback mValidateResultCallback;
    //验证视图
    private View mMobileAlicomView;
    private TextView mPhoneNumberTv;
    private TextView mMobileUseOtherTv;
    private Button mMobileAuthenBt;
    //验证失败视图
    private View mMobileAlicomFailView;
    private Button mMobileFailAuthenBt;
    //退出当前视图
    private ImageView mMobileVerificationExitIv;

    /**
     * One listener serves all four clickable views and dispatches on view id. The exit icon is the
     * only way to close the dialog, because back and outside touches are blocked.
     */
    private View.OnClickListener mOnClickListener = v -> {
        int id = v.getId();
        if (id == R.id.mobile_alicom_verification_fail_authen || id == R.id.mobile_alicom_verification_use_other) {
            showVaildatePhoneDialog();
        } else if (id == R.id.mobile_alicom_verification_authen) {
            mPresenter.startVerificationAuthen(mPhoneNumber, mAliToken);
        } else if (id == R.id.mobile_verification_exit_btn) {
            dismissAllowingStateLoss();
        }
    };

    /**
     * The callback is kept in a field, while only the token goes into the arguments bundle.
     */
    public static void createAndShowDialog(FragmentActivity activity, ValidatePhoneResultCallback validateResultCallback, String aliToken) {
        AlicomValidateDialog dialog = new AlicomValidateDialog();
        dialog.mValidateResultCallback = validateResultCallback;
        Bundle bundle = new Bundle();
        bundle.putString(ALI_TOKEN_KEY, aliToken);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "mobile_alicom_verification");
    }

    private Dialog createDialogView() {
        // initData must run first, because initView formats mPhoneNumber and the click listener
        // uses mPresenter.
        initData();

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_alicom_verification, null);
        Dialog dialog = createCenterDialog(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so back does not close the dialog; other
        // keys pass through.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        initView(contentView);
        setListener();
        return dialog;
    }

    /**
     * Sends the stack trace with its origin label to the stats reporter and also logs it.
     */
    private void dismissDialogException(String from, Throwable e) {
        String throwableTrace = Logger.getStackTraceString(e);
        StatReporter4.reportException(from + throwableTrace);
        log.error(throwableTrace);
    }

    private void initData() {
        mPresenter = new AlicomPhonePresenter(this);
        // getArguments is taken as non-null here, which holds when the dialog is made through
        // createAndShowDialog.
        Bundle bundle = getArguments();
        mPhoneNumber = bundle.getString(PHONE_NUMBER_KEY);
        mAliToken = bundle.getString(ALI_TOKEN_KEY);
    }

    private void initView(View contentView) {
        mMobileAlicomView = contentView.findViewById(R.id.mobile_alicom_in_verification);
        mMobileAlicomFailView = contentView.findViewById(R.id.mobile_alicom_in_verification_fail);
        mPhoneNumberTv = (TextView) contentView.findViewById(R.id.mobile_alicom_verification_phone_number);
        mMobileUseOtherTv = (TextView) contentView.findViewById(R.id.mobile_alicom_verification_use_other);
        mMobileAuthenBt = (Button) contentView.findViewById(R.id.mobile_alicom_verification_authen);
        mMobileFailAuthenBt = (Button) contentView.findViewById(R.id.mobile_alicom_verification_fail_authen);
        mMobileVerificationExitIv = (ImageView) contentView.findViewById(R.id.mobile_verification_exit_btn);

        mPhoneNumberTv.setText(getFormatNumber());
        // This runs during setup, so the dialog first shows the verification view.
        mMobileAlicomView.setVisibility(View.VISIBLE);
        mMobileAlicomFailView.setVisibility(View.GONE);
    }

    private String getFormatNumber() {
        String formatNumber = mPhoneNumber;
        // Masks the middle of the number, keeping the first three and the last four characters, so
        // 12345678901 becomes 123****8901. A null or empty string, or one of four characters or
        // fewer, is shown as it is.
        if (!TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.length() > 4) {
            formatNumber = StringFormatUtil.format("%s****%s", mPhoneNumber.substring(0, 3),
                    mPhoneNumber.substring(mPhoneNumber.length() - 4));
        }
        return formatNumber;
    }

    private void setListener() {
        mMobileUseOtherTv.setOnClickListener(mOnClickListener);
        mMobileAuthenBt.setOnClickListener(mOnClickListener);
        mMobileFailAuthenBt.setOnClickListener(mOnClickListener);
        mMobileVerificationExitIv.setOnClickListener(mOnClickListener);
    }

    private void showVaildatePhoneDialog() {
        // The callback is handed over before dismissing, because onDismiss clears
        // mValidateResultCallback.
        ValidatePhoneDialog.createAndShowDialog(getActivity(), mValidateResultCallback);
        dismissAllowingStateLoss();
    }

    @Override
    public void onAuthenSuccess() {
        ToastUtil2.showToast(R.string.success_verifying);
        notifyResultAndDismissDialog();
    }

    private boolean judgeBindPhoneResult() {
        // Reads the flag the presenter set on success, so the callback gets true only when the
        // logged-in user is marked as phone-bound.
        LoginManager loginManager = ValidatePhoneDialog.getLoginManager();
        return loginManager != null && loginManager.queryUserInfo() != null
                && loginManager.queryUserInfo().isBindPhone == 1;
    }

    private void notifyResultAndDismissDialog() {
        // Delays 500 ms and then returns to the main thread, which lets the success toast show
        // before the dialog closes.
        Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    try {
                        if (mValidateResultCallback != null) {
                            // The callback runs before dismissAllowingStateLoss, because
                            // dismissing clears the callback in onDismiss.
                            mValidateResultCallback.validatePhoneFinish(judgeBindPhoneResult());
                        }
                        dismissAllowingStateLoss();
                    } catch (Throwable e) {
                        dismissDialogException("notifyResultAndDismissDialog Exception e trace = ", e);
                    }

                }, throwable -> dismissDialogException("notifyResultAndDismissDialog error trace = ", throwable));

    }

    @Override
    public void onAuthenFail() {
        // Swaps to the failure view, whose button leads to manual verification.
        mMobileAlicomView.setVisibility(View.GONE);
        mMobileAlicomFailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(AlicomPhoneContract.IPresenter presenter) {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the callback on dismissal keeps the delayed success path from calling it
        // afterwards.
        mValidateResultCallback = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
