/*
 * Shows a top banner, inflated from a ViewStub, that asks the user to turn on notifications and
 * hides itself after eight seconds. show() decides whether the banner appears, reading two
 * per-version timestamps from the "app_version_shared" store on the io scheduler. Back on the main
 * thread it records the show time and calls initView(). initView() installs the inflate listener
 * before inflating, so that the listener can wire both buttons and schedule GoneRunnable. Either
 * button hides the stub, and the open button also opens the notification settings.
 */
package com.vv51.mvbox.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.R;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import schedulers.SchedulerProvider;

/**
 * 通知栏外的top提示
 */
public class NotifyTopView implements View.OnClickListener {

    /**
     * Delay in milliseconds (8 seconds) between inflation and the automatic hide posted by
     * GoneRunnable.
     */
    private static final long NOTIFY_STAY_TIME = 8000;
    private Logger logger = Logger.forClass(getClass());

    /**
     * Set once initView() runs; it blocks a second inflate and makes later show() calls return
     * early.
     */
    private boolean mIsInflate;
    private ViewStub mView;
    private Button mCancelBtn;
    private Button mOpenBtn;
    /**
     * Top padding in pixels applied to the fl_notify_top container on inflation; it stays 0 with
     * the one-argument constructor.
     */
    private int mTopPadding;

    /**
     * Posted with a delay on the cancel button; it holds the banner through a weak reference and
     * does nothing if the banner has been collected.
     */
    static class GoneRunnable implements Runnable {

        WeakReference<NotifyTopView> mReference;

        public GoneRunnable(NotifyTopView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (mReference.get() != null) {
                mReference.get().gone();
            }
        }
    }

    public NotifyTopView(ViewStub view) {
        mView = view;
    }

    public NotifyTopView(ViewStub view, int topPadding) {
        mView = view;
        mTopPadding = topPadding;
    }

    private void gone() {
        mView.setVisibility(View.GONE);
    }

    private void initView() {
        if (mIsInflate) {
            return;
        }
        mIsInflate = true;
        // The listener must be set before inflate() so it receives the inflated tree; the buttons
        // can only be looked up there because they exist only after inflation.
        mView.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ((FrameLayout) inflated.findViewById(R.id.fl_notify_top))
                        .setPadding(0, mTopPadding, 0, 0);
                mCancelBtn = (Button) inflated.findViewById(R.id.btn_notify_top_cancel);
                mOpenBtn = (Button) inflated.findViewById(R.id.btn_notify_top_open);
                mCancelBtn.setOnClickListener(NotifyTopView.this);
                mOpenBtn.setOnClickListener(NotifyTopView.this);
                // The hide runs NOTIFY_STAY_TIME after inflation even if the user never taps a
                // button.
                mCancelBtn.postDelayed(new GoneRunnable(NotifyTopView.this), NOTIFY_STAY_TIME);
            }
        });
        // ViewStub.inflate() throws once the stub no longer has a parent, for example on a repeat
        // inflate; that case is only logged.
        try {
            mView.inflate();
        } catch (Exception e) {
            logger.info(e, "notify inflate again!");
        }
    }

    @Override
    public void onClick(View v) {
        mView.setVisibility(View.GONE);
        if (v.getId() == R.id.btn_notify_top_open) {
            PermissionConstants.getInstance().openNotificationSettings();
        }
    }

    public void show() {
        // The stub has a parent only until it is inflated, so together with mIsInflate this lets
        // the banner appear at most once per instance.
        if (mView != null
                && mView.getParent() != null
                && !mIsInflate) {

            if (PermissionConstants.getInstance()
                    .isNotificationEnabled(VVApplication.getApplicationLike().getCurrentActivity())) {
                return;
            }
            SharedPrefs shared = VVSharedPreferencesManager.getMmkv("app_version_shared");

            final String versionName = HttpResponseChecker
                    .getVersionName(VVApplication.getApplicationLike());

            // Yields true only when the dialog key holds no timestamp from today and the follow
            // key was never written; for example, follow key -1 and a dialog key from yesterday
            // gives true.
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    long dialogTime = shared.readLong("notify_msg_dialog_key" + versionName, -1);
                    if (dialogTime != -1
                            && DateTimeUtil.isSameDay(dialogTime, System.currentTimeMillis())) {
                        return false;
                    }

                    long time = shared.readLong("notify_follow_key" + versionName, -1);

                    return time == -1;
                }
            })
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> {
                        if (b) {
                            // Writing the follow timestamp before inflating means later show()
                            // calls with the same version name read a value other than -1 and
                            // never show the banner again.
                            shared.edit().putLong("notify_follow_key" + versionName, System.currentTimeMillis())
                                    .apply();

                            initView();
                        }
                    });

        }
    }
}
