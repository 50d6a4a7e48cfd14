/*
 * Prompts the user to turn on notifications through a banner view and a one-off dialog. It keys
 * its stored flags by the app version name, so each version prompts afresh. resume() hides the
 * banner when notifications are enabled. Otherwise it shows the banner unless the user closed it
 * for this version, and shows the dialog unless the dialog was already shown this version or a
 * notify_follow timestamp falls on today. The dialog is stamped before it is shown, and its
 * buttons, like the banner's, are handled by the shared onClick.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.dialog.BaseDialog;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

import schedulers.SchedulerProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class NotifyMsgTopView implements View.OnClickListener {

    /**
     * Per-version flags and timestamps are kept in this store under keys that end in mVersionName.
     */
    private final SharedPrefs mShared = VVSharedPreferencesManager.getMmkv("app_version_shared");
    private final String mVersionName;
    private final View mView;
    private final BaseFragmentActivity mContext;
    /**
     * Null until showDialog runs; the dialog's buttons exist only after that, so onClick's dialog
     * branches run only once it is set.
     */
    private Dialog mDialog;

    public NotifyMsgTopView(BaseFragmentActivity context, View view) {
        mVersionName = HttpResponseChecker.getVersionName(VVApplication.getApplicationLike());
        mView = view;
        mContext = context;
        ImageView ivClose = view.findViewById(R.id.iv_notify_top_close);
        Button btnOpen = view.findViewById(R.id.btn_notify_top_open);
        ivClose.setOnClickListener(this);
        btnOpen.setOnClickListener(this);
    }

    private void showDialog() {
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_open_msg_notify, null);
        view.findViewById(R.id.iv_notify_dialog_close).setOnClickListener(this);
        view.findViewById(R.id.btn_notify_dialog_open).setOnClickListener(this);

        mDialog = new BaseDialog(mContext, R.style.NoTitleDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Returns false when the follow timestamp is from today or when any dialog stamp exists; -1
     * marks a missing key. For example, no keys gives true; a follow stamp from yesterday with no
     * dialog key gives true; any dialog stamp gives false.
     */
    private boolean canShowDialog() {
        boolean result = true;
        long mValue1 = mShared.readLong("notify_follow_key" + mVersionName, -1);
        if (mValue1 != -1) {
            if (DateTimeUtil.isSameDay(mValue1, System.currentTimeMillis())) {
                result = false;
            }
        }

        long mValue2 = mShared.readLong("notify_msg_dialog_key" + mVersionName, -1);
        if (mValue2 != -1) {
            result = false;
        }
        return result;
    }

    /**
     * The banner is shown only when the close flag for this version is absent, and it is never
     * hidden here; the result is observed on the main thread because it touches the view.
     */
    private void showTopTipLayoutIfNeed() {
        mShared.contains("notify_msg_top_key" + mVersionName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        mView.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void resume() {
        // Checked on every resume, so after the user enables notifications in settings, the banner
        // is hidden on return.
        boolean isEnable = PermissionConstants.getInstance().isNotificationEnabled(VVApplication.getApplicationLike().getCurrentActivity());
        if (isEnable) {
            mView.setVisibility(View.GONE);
            return;
        }

        showTopTipLayoutIfNeed();
        // The preference check runs on a background scheduler, and the dialog is shown on the main
        // thread.
        Observable.fromCallable(this::canShowDialog)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Stamped before showing, so later resumes skip the dialog for this
                        // version.
                        mShared.edit().putLong("notify_msg_dialog_key" + mVersionName, System.currentTimeMillis()).apply();
                        showDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_notify_top_close) {
            mView.setVisibility(View.GONE);
            // Closing the banner is remembered per version, so showTopTipLayoutIfNeed won't show
            // it again.
            mShared.edit().putBoolean("notify_msg_top_key" + mVersionName, true).apply();
        } else if (v.getId() == R.id.btn_notify_top_open) {
            PermissionConstants.getInstance().openNotificationSettings();
        } else if (v.getId() == R.id.btn_notify_dialog_open) {
            mDialog.dismiss();
            PermissionConstants.getInstance().openNotificationSettings();
        } else if (v.getId() == R.id.iv_notify_dialog_close) {
            mDialog.dismiss();
        }
    }
}
