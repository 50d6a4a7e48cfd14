/*
 * Shows a centered dialog that makes the user confirm a phone number by SMS code, plus static
 * entry points that decide whether to show it. validatePhoneByNeedValidate checks login state and
 * user info, then runs a GetPhoneNumberUtil lookup. PhoneResultCallBack then reports success
 * straight away, opens AlicomValidateDialog, or shows this dialog. Inside the dialog, text
 * watchers keep the phone and code fields in mPhoneNumCount and mVerificationCode, and these gate
 * the buttons. Clicks and activity results go to the presenter, which calls back through the IView
 * methods for countdown, error and authentication states. finish() ends every path: it stops
 * timers and animation, then reports judgeBindPhoneResult to the callback and dismisses.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.login.VerifyCodeActivity;
import com.vv51.mvbox.module.CountryPhoneCode;
import com.vv51.mvbox.selfview.inputbox.ExprInpuBoxDialog;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.dialog.BaseCenterDialogFragment;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import com.vv51.mvbox.login.phonecode.CountryPhoneCodeActivity;
import com.vv51.mvbox.util.ActivityUtil;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import statistics.EventTracker;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 手机验证弹窗
 */
public class ValidatePhoneDialog extends BaseCenterDialogFragment implements ValidatePhoneContract.IView
{
    private static Logger log = Logger.getLogger(ValidatePhoneDialog.class.getCanonicalName());

    /**
     * Latest text of the phone field, written by dealPhoneNumberEtChanged; null until the field is
     * first edited.
     */
    private CharSequence mPhoneNumCount;
    private TextView mGetValidationCodeTv;
    private EditText mValidationCodeEt;
    private TextView mErrorTipTv;
    private ImageView mAuthenticationStateIv;
    private TextView mAuthenticationStateTv;
    private View mAuthenticationBtn;
    /**
     * Latest text of the code field, written by dealValidateCodeEtChanged; null until the field is
     * first edited.
     */
    private CharSequence mVerificationCode;
    private TextView mVerificationDescribeTv;

    private View mExitBtn;

    private static final int MAX_COUNT_DOWN = 60;
    private EditText mPhoneCodeEt;
    /**
     * Only set by startCountdown; cancelCountDown tolerates null because no countdown may have
     * started yet.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Receives the final result from notifyResultAndDismissDialog; cleared in onDestroy so a
     * delayed notify after destruction skips it.
     */
    private ValidatePhoneResultCallback mValidateResultCallback;
    private ObjectAnimator mStartVerificationAnim;
    private static final int VERIFICATION_ANIM_DURATION = 500;
    private static final int VERIFICATION_CODE_LENGTH = 4;
    /**
     * Seconds between showing the success state and calling finish().
     */
    private static final int EXIT_DELAY = 2;
    /**
     * Minimum phone length when the selected country code equals the china_phone_code string;
     * other codes need just one character.
     */
    private static final int MOBILE_CODE_LENGTH = 11;
    private static final int ONE_MIL = 1000;
    private ValidatePhoneContract.IPresenter mPresenter;

    private View mPhoneCodeLy;

    @VVServiceProvider
    private DBReader mDBReader = VvServiceProviderFactory.get(DBReader.class);

    private TextView mCountryPhoneCodeTv;

    /**
     * Flag value compared against UserInfo.isBindPhone, getLiveAuthState() and config entries; 1
     * means bound or required.
     */
    private static final int NEED_VALIDATE = 1;

    /**
     * One listener serves three views and branches on the clicked view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mobile_verification_get_validation_code) {
                // Requesting a code needs typed phone text, since getPhoneNumber() reads
                // mPhoneNumCount.
                if (mPhoneNumCount != null) {
                    mPresenter.getVerificationCode(getPhoneNumber());
                    reportVerifyDialog("getcode");
                }
            } else if (id == R.id.mobile_verification_exit_btn) {
                // finish() already hides the keyboard for both fields; hideInputBox also clears
                // focus and closes leading ExprInpuBoxDialog fragments.
                finish();
                hideInputBox();
                reportVerifyDialog("close");
            } else if (id == R.id.mobile_verification_authentication_ly) {
                // This button is enabled only when both fields pass their length checks, so
                // mVerificationCode is set by the time it is clicked.
                mPresenter.authentication(getPhoneNumber(), mVerificationCode.toString());
                reportVerifyDialog("verify");
            }
        }
    };

    public static boolean validatePhoneWithCallback(FragmentActivity context, ValidatePhoneTypeEnum validatePhoneTypeEnum, ValidatePhoneResultCallback callback)
    {
        return false;
    }

    /**
     * Keeps a single dialog under the tag "mobile_verification". An existing one is dismissed, and
     * executePendingTransactions finishes that removal before the new instance is added under the
     * same tag.
     */
    static void createAndShowDialog(FragmentActivity activity, ValidatePhoneResultCallback resultCallback)
    {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("mobile_verification");
        if (dialog != null)
        {
            ((ValidatePhoneDialog)dialog).dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        ValidatePhoneDialog validatePhoneDialog = new ValidatePhoneDialog();
        validatePhoneDialog.mValidateResultCallback = resultCallback;
        validatePhoneDialog.show(activity.getSupportFragmentManager(), "mobile_verification");
    }

    /**
     * Returns true when a login screen or the phone flow was started, and false when no check is
     * needed. On false the callback gets true asynchronously on the main thread. When nobody is
     * logged in, isShowMobileVerificationDialog opens login and returns true, but no phone lookup
     * runs and the callback is not called.
     */
    public static boolean validatePhoneByNeedValidate(FragmentActivity activity,
                                                      boolean needValidatePhone, ValidatePhoneResultCallback callback, ValidatePhoneTypeEnum typeEnum)
    {
        LoginManager loginManager = getLoginManager();

        if (isShowMobileVerificationDialog(needValidatePhone, (BaseFragmentActivity) activity, loginManager))
        {
            log.info("new ValidatePhoneDialog true");
            hideSoftKeyboard(activity);
            if (hasAnyLogin(loginManager))
            {
                reportPopupValidateDialog(typeEnum);
                getPhoneNumber(activity, callback);
            }
            return true;
        }
        log.info("not need phone validate");
        notifyValidateResult(callback, true);
        return false;
    }

    private static boolean isNeedValidate(ValidatePhoneTypeEnum typeEnum)
    {
        log.info("isNeedValidate = " + typeEnum.toString());
        HashMap<ValidatePhoneTypeEnum, Integer> validateMap = ClipboardHelper.getValidatePhoneConfig();
        return validateMap != null && validateMap.size() >= 1 && validateMap.get(typeEnum).intValue() == NEED_VALIDATE;
    }

    /**
     * Returns false when logged in but no UserInfo is available, so the caller treats that as no
     * check needed.
     */
    private static boolean isShowMobileVerificationDialog(boolean needValidatePhone, BaseFragmentActivity activity, LoginManager loginManager)
    {
        if (hasAnyLogin(loginManager))
        {
            UserInfo userInfo = loginManager.queryUserInfo();
            if (userInfo == null)
            {
                return false;
            }
            log.e("needValidatePhone: " + needValidatePhone + " PhoneLogin: " + userInfo.isBindPhone + " LiveAuthState:" + userInfo.getLiveAuthState());
            return judgeNeedValidateByUserInfo(needValidatePhone, userInfo);
        } else
        {
            ActivityUtil.startLogin(activity);
            return true;
        }

    }

    private static boolean hasAnyLogin(LoginManager loginManager)
    {
        return loginManager != null && loginManager.hasAnyUserLogin();
    }

    /**
     * A check is needed only when the caller asks for one and neither isBindPhone nor the live
     * auth state equals NEED_VALIDATE. For example, needValidatePhone true, isBindPhone 0 and live
     * state 0 gives true; isBindPhone 1 gives false.
     */
    private static boolean judgeNeedValidateByUserInfo(boolean needValidatePhone, UserInfo userInfo)
    {
        if (userInfo == null)
        {
            return false;
        }
        return needValidatePhone && userInfo.isBindPhone != NEED_VALIDATE && userInfo.getLiveAuthState() != NEED_VALIDATE;
    }

    /**
     * A null enum or an empty from-model is reported as "other".
     */
    private static void reportPopupValidateDialog(ValidatePhoneTypeEnum phoneTypeEnum)
    {
        String fromView = "";
        if (phoneTypeEnum == null)
        {
            fromView = "";
        } else
        {
            fromView = phoneTypeEnum.getFromModel();
        }
        EventTracker.validateDialogPopupReport().setFrom(TextUtils.isEmpty(fromView) ? "other" : fromView).submit();
    }

    /**
     * Starts a lookup in DIALOG mode; the result comes back later through PhoneResultCallBack,
     * which also keeps the util instance.
     */
    private static void getPhoneNumber(FragmentActivity activity, ValidatePhoneResultCallback callback)
    {
        GetPhoneNumberUtil getPhoneNumber = new GetPhoneNumberUtil();
        getPhoneNumber.setPhoneResultCallback(new PhoneResultCallBack(activity, callback, getPhoneNumber));
        getPhoneNumber.getPhone(activity, GetPhoneNumberUtil.RequestType.DIALOG);
    }

    /**
     * Holds the activity and result callback weakly so a pending lookup does not keep them alive.
     * It holds the util strongly so its access token is still readable in onAuthenFail.
     */
    private static class PhoneResultCallBack implements GetPhoneResultCallback
    {
        private WeakReference<FragmentActivity> mWeakContext;
        private WeakReference<ValidatePhoneResultCallback> mWeakResultCallback;
        private GetPhoneNumberUtil mPhoneNumberUtil;

        PhoneResultCallBack(FragmentActivity activity, ValidatePhoneResultCallback callback, GetPhoneNumberUtil getPhone)
        {
            mWeakContext = new WeakReference<FragmentActivity>(activity);
            mWeakResultCallback = new WeakReference<ValidatePhoneResultCallback>(callback);
            mPhoneNumberUtil = getPhone;
        }

        @Override
        public void getPhoneFinish(boolean IsBinded, String phoneNumber)
        {
            FragmentActivity activity = mWeakContext.get();
            if (activity == null)
            {
                return;
            }
            ValidatePhoneResultCallback resultCallback = mWeakResultCallback.get();
            if (IsBinded)
            {
                if (resultCallback != null)
                {
                    resultCallback.validatePhoneFinish(true);
                }
            } else
            {
                createAndShowDialog(activity, resultCallback);
            }

        }

        @Override
        public void onAuthenFail()
        {
            FragmentActivity activity = mWeakContext.get();
            if (activity == null)
            {
                return;
            }
            showAlicomValidateDialog(activity, mWeakResultCallback.get(), mPhoneNumberUtil.getAccessToken());
        }

        @Override
        public void onStartOtherAuthen()
        {
            FragmentActivity activity = mWeakContext.get();
            if (activity == null)
            {
                return;
            }
            createAndShowDialog(activity, mWeakResultCallback.get());
        }
    }

    /**
     * Exceptions from the window or IME service are logged and not rethrown, so a keyboard issue
     * never blocks the validation flow.
     */
    private static void hideSoftKeyboard(Activity activity)
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isSoftShowing(activity))
            {
                // toggleSoftInput flips the current state, so it is called only when isSoftShowing
                // reports the keyboard as open.
                imm.toggleSoftInput(0, 0);
            }
        } catch (Exception e)
        {
            log.error(Logger.getStackTraceString(e));
        }
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor
     * height. For example, height 1800 gives a threshold of 1200, so a visible bottom of 1000
     * returns true.
     */
    private static boolean isSoftShowing(Activity activity)
    {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        log.info("isSoftShowing " + rect.toString() + "," + screenHeight);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Delivers the result on the Android main thread through a one-item Observable, always after
     * the caller has returned.
     */
    private static void notifyValidateResult(ValidatePhoneResultCallback callback, boolean judgeResult)
    {
        rx.Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aString -> {
                    if (callback != null)
                    {
                        callback.validatePhoneFinish(judgeResult);
                    }
                }, throwable -> log.error(Logger.getStackTraceString(throwable)));
    }

    static LoginManager getLoginManager()
    {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    /**
     * Same single-instance replacement as createAndShowDialog, under the tag
     * "mobile_alicom_verification".
     */
    private static void showAlicomValidateDialog(FragmentActivity activity, ValidatePhoneResultCallback callback, String accessToken)
    {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("mobile_alicom_verification");
        if (dialog != null)
        {
            ((AlicomValidateDialog) dialog).dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        AlicomValidateDialog.createAndShowDialog(activity, callback, accessToken);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = createDialogView();
        // The presenter is not stored here, and mPresenter is only assigned in setPresenter. This
        // construction must therefore call setPresenter before mPresenter.start() runs below.
        new ValidatePhonePresenterImpl(this);
        addListener();
        // Starts with authentication disabled, because both fields are empty when the dialog
        // opens.
        disableAuth();
        mPresenter.start();
        return dialog;
    }

    private Dialog createDialogView()
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_mobile_verification, null);
        Dialog dialog = createCenterDialog(view);
        dialog.setCanceledOnTouchOutside(false);
        // Consumes the back key, and touches outside are ignored, so only the exit button or a
        // successful check closes the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        initView(view);
        return dialog;
    }

    private void initView(View view)
    {
        mVerificationDescribeTv = view.findViewById(R.id.mobile_verification_describe);
        mPhoneCodeEt = view.findViewById(R.id.mobile_verification_edit_mobile_code_ev);
        mPhoneCodeLy = view.findViewById(R.id.mobile_verification_get_validation_code_ly);
        mGetValidationCodeTv = view.findViewById(R.id.mobile_verification_get_validation_code);
        mValidationCodeEt = view.findViewById(R.id.mobile_verification_edit_validation_code_tv);
        mExitBtn = view.findViewById(R.id.mobile_verification_exit_btn);
        mErrorTipTv = view.findViewById(R.id.mobile_verification_edit_validation_code_error_tip_tv);
        mAuthenticationBtn = view.findViewById(R.id.mobile_verification_authentication_ly);
        mAuthenticationStateIv = view.findViewById(R.id.mobile_verification_authentication_state_iv);
        mAuthenticationStateTv = view.findViewById(R.id.mobile_verification_authentication_btn);
        mCountryPhoneCodeTv = view.findViewById(R.id.tv_country_phone_code);
        // Loads all country codes off the UI path and shows "+" plus the phone code of the entry
        // matching the locale country. If none match, the layout's text stays; if several match,
        // the last one wins.
        mDBReader.getAllCountryPhoneCode().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<List<CountryPhoneCode>>() {
            @Override
            public void call(List<CountryPhoneCode> countryPhoneCodes) {
                for (CountryPhoneCode it : countryPhoneCodes) {
                    if (it.getCountryCode().equals(ClipboardHelper.getLocaleCountryCode())) {
                        mCountryPhoneCodeTv.setText("+" + it.getPhoneCode());
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        log.info("onActivityResult " + requestCode + "," + resultCode);
        // Request 801 comes from the country picker started in addListener. The phone text is
        // rechecked with the new code, because the length rule depends on it.
        if (requestCode == 801 && resultCode == Activity.RESULT_OK && mCountryPhoneCodeTv != null)
        {
            String phoneCode = data.getStringExtra("code");
            mCountryPhoneCodeTv.setText(phoneCode);
            dealPhoneNumberEtChanged(mPhoneNumCount);
        } else if (requestCode == 31)
        {
            boolean isVerifySuccess = data != null && data.getBooleanExtra("VerifyFinish", false);
            if (isVerifySuccess)
            {
                mPresenter.getVerificationCode(getPhoneNumber());
            }
        } else if (requestCode == 32)
        {
            boolean isVerifySuccess = data != null && data.getBooleanExtra("VerifyFinish", false);
            if (isVerifySuccess && mVerificationCode != null)
            {
                mPresenter.authentication(getPhoneNumber(), mVerificationCode.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setDescribe(String describe)
    {
        // A null or empty description keeps the text from the layout.
        if (describe == null || describe.equals(""))
        {
            return;
        }
        mVerificationDescribeTv.setText(describe);
    }

    @Override
    public void setCode(String code)
    {
        mValidationCodeEt.setText(code);
    }

    @Override
    public void disableAuth()
    {
        mAuthenticationBtn.setBackgroundResource(R.drawable.immediate_authentication_bg_unclick);
        mAuthenticationBtn.setEnabled(false);
    }

    @Override
    public void enableAuth()
    {
        mAuthenticationBtn.setEnabled(true);
        mAuthenticationBtn.setBackgroundResource(R.drawable.bg_btn_immediate_authentication);
    }

    @Override
    public void setPresenter(ValidatePhoneContract.IPresenter presenter)
    {
        mPresenter = presenter;
    }

    private void hideInputBox()
    {
        if (getActivity() == null)
        {
            return;
        }
        clearInputViewFocus();
        dismissFragmentDialog();
    }

    /**
     * Walks the fragment list in order and closes each ExprInpuBoxDialog after a 100 ms delay on
     * the main thread. The loop stops at the first fragment of another type, so only a leading run
     * of input boxes is closed.
     */
    private void dismissFragmentDialog()
    {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        List<Fragment> fragmentList = manager.getFragments();
        for (Fragment item : fragmentList)
        {
            if (item instanceof ExprInpuBoxDialog)
            {
                rx.Observable.just("")
                        .delay(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aString -> {
                            try
                            {
                                ((ExprInpuBoxDialog) item).dismissAllowingStateLoss();
                            } catch (Exception e)
                            {
                                log.error(e.getStackTrace());
                            }
                        }, throwable -> log.error(Logger.getStackTraceString(throwable)));
            } else
            {
                break;
            }
        }
    }

    private void hide_keyboard_from(Context context, View view)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a window token the view is detached and there is no window to hide the keyboard
        // from.
        if (view.getWindowToken() != null)
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void clearInputViewFocus()
    {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null)
        {
            currentFocus.clearFocus();
        }
    }

    /**
     * Called when the countdown ends: restores the button label, makes the phone field editable
     * again and stops any running timer.
     */
    @Override
    public void resetGetVerificationCode()
    {
        mGetValidationCodeTv.setText(ResourceUtil.getString(R.string.get_validation_code));
        enableEditMobileCode();
        cancelCountDown();
    }

    @Override
    public void resetAuthenticationView()
    {
        mAuthenticationStateTv.setText(R.string.immediate_authentication);
        mAuthenticationStateIv.setVisibility(View.GONE);
        cancelAnim();
    }

    /**
     * Rotation is reset to 0 so the icon is not left at the angle where the spin stopped.
     */
    private void cancelAnim()
    {
        if (mStartVerificationAnim != null)
        {
            mStartVerificationAnim.cancel();
        }
        if (mAuthenticationStateIv != null)
        {
            mAuthenticationStateIv.setRotation(0);
        }
    }

    @Override
    public void startCountdown()
    {
        // Shows "60s" at once, because CountDownTimer's first tick is not immediate.
        setCountdown(MAX_COUNT_DOWN);
        // Runs 60 × 1000 = 60000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(MAX_COUNT_DOWN * ONE_MIL, ONE_MIL) {
            @Override
            public void onTick(long millisUntilFinished)
            {
                log.e("millisUntilFinished: " + millisUntilFinished);
                // Integer division turns milliseconds into whole seconds, for example 59987 ms
                // shows "59s".
                setCountdown(millisUntilFinished / ONE_MIL);
            }

            @Override
            public void onFinish()
            {
                log.e("onFinish");
                resetGetVerificationCode();
                // Lets the presenter leave its sending state once the button is back to its normal
                // label.
                mPresenter.resetVerificationState();
            }
        }.start();
    }

    private void setCountdown(long count)
    {
        if (mGetValidationCodeTv != null)
        {
            mGetValidationCodeTv.setText(count + "s");
        }
    }

    /**
     * Shows the success icon and text, then calls finish() after EXIT_DELAY seconds on the main
     * thread.
     */
    @Override
    public void successAuthentication()
    {
        cancelAnim();
        mAuthenticationStateIv.setBackgroundResource(R.drawable.mobile_verification_success_icon);
        mAuthenticationStateIv.setVisibility(View.VISIBLE);
        mAuthenticationStateTv.setText(R.string.success_verifying);
        rx.Observable.just("").delay(EXIT_DELAY, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aString -> finish(), throwable -> log.error(Logger.getStackTraceString(throwable)));
    }

    /**
     * Stops the timer and animation and hides the keyboard before the delayed notify, so no tick
     * or spin runs during dismissal.
     */
    private void finish()
    {
        cancelCountDown();
        cancelAnim();
        hideSoftInput();
        notifyResultAndDismissDialog();
    }

    private void notifyResultAndDismissDialog()
    {
        // After 500 ms the callback gets judgeBindPhoneResult(), not a fixed value. The exit path
        // can therefore report true if the account is already bound. Failures are logged and
        // reported rather than thrown.
        rx.Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aString -> {
                    try
                    {
                        if (mValidateResultCallback != null)
                        {
                            boolean value = judgeBindPhoneResult();
                            mValidateResultCallback.validatePhoneFinish(value);
                        }
                        dismissAllowingStateLoss();
                    } catch (Throwable e)
                    {
                        dismissDialogException("notifyResultAndDismissDialog Exception e trace = ", e);
                    }
                }, throwable -> dismissDialogException("notifyResultAndDismissDialog error trace = ", throwable));
    }

    private void dismissDialogException(String message, Throwable throwable)
    {
        String exception = Logger.getStackTraceString(throwable);
        StatReporter4.reportException(message + exception);
        log.error(exception);
    }

    /**
     * Reads the bind flag fresh from LoginManager; any missing manager or user info gives false.
     */
    private boolean judgeBindPhoneResult()
    {
        LoginManager loginManager = getLoginManager();
        if (loginManager != null && loginManager.queryUserInfo() != null && loginManager.queryUserInfo().isBindPhone == NEED_VALIDATE)
        {
            return true;
        }
        return false;
    }

    private void reportPopMidVerified()
    {
        EventTracker.phoneVerifiedReport().setFrom("manualphoneverified").setType("overseas").setPage("h5page").submit();
    }

    private void hideSoftInput()
    {
        hide_keyboard_from(getContext(), mPhoneCodeEt);
        hide_keyboard_from(getContext(), mValidationCodeEt);
    }

    private void cancelCountDown()
    {
        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
        }
    }

    private void addListener()
    {
        mGetValidationCodeTv.setOnClickListener(onClickListener);
        mExitBtn.setOnClickListener(onClickListener);
        mAuthenticationBtn.setOnClickListener(onClickListener);
        // The country code view is wired here as well, so its picker result comes back as request
        // 801.
        mPhoneCodeEt.addTextChangedListener(new ValidatePhoneTextWatcher() {
            @Override
            protected void textChanged(CharSequence s, int start, int before, int count) {
                dealPhoneNumberEtChanged(s);
            }
        });
        mValidationCodeEt.addTextChangedListener(new ValidatePhoneTextWatcher() {
            @Override
            protected void textChanged(CharSequence s, int start, int before, int count) {
                dealValidateCodeEtChanged(s);
            }
        });
        mCountryPhoneCodeTv.setOnClickListener(view -> {
            if (getActivity() != null)
            {
                startActivityForResult(new Intent(getActivity(), CountryPhoneCodeActivity.class), 801);
            }
        });
    }

    private void reportVerifyDialog(String op) {
        EventTracker.verifyDialogReport().setType(op).submit();
    }

    /**
     * Authentication turns on only when both fields pass, and off whenever the phone fails. A
     * valid phone with a short code leaves the button unchanged, because dealValidateCodeEtChanged
     * already handles that case.
     */
    private void dealPhoneNumberEtChanged(CharSequence s)
    {
        mPhoneNumCount = s;
        boolean isEffectivePhoneNum = isEffectivePhoneNum();
        // Tells the presenter whether the "get code" action may run for the current phone text.
        mPresenter.setIsEnableGetVerification(isEffectivePhoneNum);
        if (isEffectivePhoneNum && isEffectiveVerificationCode())
        {
            enableAuth();
        }
        if (!isEffectivePhoneNum)
        {
            disableAuth();
        }
        clearErrorForPhoneNumUI();
    }

    /**
     * Marks the phone field as wrong, moves focus to it and disables authentication until the text
     * changes.
     */
    @Override
    public void showErrorPhoneNumUI()
    {
        mPhoneCodeLy.setBackgroundResource(R.drawable.shape_edit_mobile_code_error_bg);
        mErrorTipTv.setText(R.string.plz_input_right_phone);
        mErrorTipTv.setVisibility(View.VISIBLE);
        mPhoneCodeEt.requestFocus();
        disableAuth();
    }

    private void clearErrorForPhoneNumUI()
    {
        mPhoneCodeLy.setBackgroundResource(R.drawable.shape_edit_mobile_code_bg);
        mErrorTipTv.setVisibility(View.GONE);
    }

    @Override
    public void requestFocusForValidationCode() {
        if (mValidationCodeEt != null) {
            mValidationCodeEt.requestFocus();
        }
    }

    @Override
    public void showErrorVerificationCodeUI()
    {
        mValidationCodeEt.setBackgroundResource(R.drawable.shape_edit_mobile_code_error_bg);
        mErrorTipTv.setText(R.string.plz_input_right_authcode);
        mErrorTipTv.setVisibility(View.VISIBLE);
        disableAuth();
        resetAuthenticationView();
    }

    @Override
    public void showErrorVerificationCodeTooMush()
    {
        mValidationCodeEt.setBackgroundResource(R.drawable.shape_edit_mobile_code_error_bg);
        mErrorTipTv.setText(R.string.verify_mobile_times_limits);
        mErrorTipTv.setVisibility(View.VISIBLE);
        disableAuth();
        resetAuthenticationView();
    }

    /**
     * Disables the button directly instead of through disableAuth, so the enabled background stays
     * while the icon spins.
     */
    @Override
    public void startAuthentication()
    {
        mAuthenticationBtn.setEnabled(false);
        mAuthenticationStateIv.setBackgroundResource(R.drawable.mobile_verification_loading);
        mAuthenticationStateIv.setVisibility(View.VISIBLE);
        mAuthenticationStateTv.setText(R.string.verifying);
        startAnim();
    }

    private void startAnim()
    {
        // One full turn every 500 ms at constant speed, repeating until cancelAnim or
        // successAuthentication stops it.
        mStartVerificationAnim = ObjectAnimator.ofFloat(mAuthenticationStateIv, "rotation", 0f, 360f);
        mStartVerificationAnim.setDuration(VERIFICATION_ANIM_DURATION);
        mStartVerificationAnim.setInterpolator(new LinearInterpolator());
        mStartVerificationAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mStartVerificationAnim.start();
    }

    /**
     * With the China code the phone needs at least 11 characters, so a 10-character entry fails;
     * any other code accepts one or more characters.
     */
    private boolean isEffectivePhoneNum()
    {
        if (isChinaCode())
        {
            return mPhoneNumCount != null && mPhoneNumCount.length() >= MOBILE_CODE_LENGTH;
        }
        return mPhoneNumCount != null && mPhoneNumCount.length() >= 1;
    }

    private void dealValidateCodeEtChanged(CharSequence s)
    {
        mVerificationCode = s;
        boolean effective = isEffectiveVerificationCode() && isEffectivePhoneNum();
        if (effective)
        {
            enableAuth();
        } else
        {
            disableAuth();
        }
        clearErrorForVerificationCodeUI();
    }

    private void clearErrorForVerificationCodeUI()
    {
        mValidationCodeEt.setBackgroundResource(R.drawable.shape_edit_mobile_code_bg);
        mErrorTipTv.setVisibility(View.GONE);
    }

    /**
     * At least 4 characters count as a complete code; longer input also passes.
     */
    private boolean isEffectiveVerificationCode()
    {
        return mVerificationCode != null && mVerificationCode.length() >= VERIFICATION_CODE_LENGTH;
    }

    @Override
    public void enableEditMobileCode()
    {
        // TYPE_CLASS_PHONE brings back the phone keypad that disableEditMobileCode removed with
        // TYPE_NULL.
        mPhoneCodeEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneCodeEt.setTextColor(ResourceUtil.getColor(R.color.color_222222));
    }

    @Override
    public void disableEditMobileCode()
    {
        mPhoneCodeEt.setInputType(InputType.TYPE_NULL);
        mPhoneCodeEt.setTextColor(ResourceUtil.getColor(R.color.color_7D222222));
    }

    /**
     * Joins the displayed country code, a space and the typed number, for example "+44" and
     * "12345" give "+44 12345".
     */
    private String getPhoneNumber()
    {
        return mCountryPhoneCodeTv.getText() + " " + mPhoneNumCount.toString();
    }

    @Override
    public void disableValidationCodeHighlight()
    {
        mGetValidationCodeTv.setTextColor(ResourceUtil.getColor(R.color.color_7dff6157));
    }

    @Override
    public void enableValidationCodeHighlight()
    {
        mGetValidationCodeTv.setTextColor(ResourceUtil.getColor(R.color.color_ff6157));
    }

    /**
     * The phone string goes out under "VerifyType", and the result must carry the boolean
     * "VerifyFinish" that onActivityResult reads for requests 31 and 32.
     */
    @Override
    public void startVerifyActivity(String phone, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(getContext(), VerifyCodeActivity.class);
        intent.putExtra("VerifyType", phone);
        intent.putExtra("VerifyFinish", 31);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Compares the displayed code with the china_phone_code string resource; a null view counts as
     * not China.
     */
    private boolean isChinaCode()
    {
        return mCountryPhoneCodeTv != null && mCountryPhoneCodeTv.getText().toString().equals(ResourceUtil.getString(R.string.china_phone_code));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mValidateResultCallback != null)
        {
            mValidateResultCallback = null;
        }
    }
}
