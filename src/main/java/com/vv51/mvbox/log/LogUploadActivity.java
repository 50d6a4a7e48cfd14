/*
 * Lets the user pick a calendar day and upload that day's logs, reporting progress and results
 * through a dialog and toasts. A tap on the upload view either starts an upload for the stored
 * year, month and day on a background scheduler, or, when LogConfig is not yet initialized, first
 * sets the log configuration up and hands it the same callback. The shared uploadCallback drives
 * the dialog and clears the uploading flag on each of its three end states: log missing, complete
 * and error. After a completed upload it also closes logging again if LogConfig reports
 * uninitialized.
 */
package com.vv51.mvbox.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import logdialog.LogUploadDialog;

import com.mvbox.xlog.Log;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.net.SocketException;
import java.util.Calendar;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipException;

import schedulers.SchedulerProvider;

import logging.Logger;

import logfile.LogConfig;
import logfile.LogManager;
import logupload.LogUploadCallback;
import logupload.LogUploader;

import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;

public class LogUploadActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Selected day, with month 1-based (1 to 12), set by initDate and changed by the date picker
     * through setDate.
     */
    private int year;
    private int month;
    private int day;
    private TextView dateText;

    private LogUploadDialog uploadDialog;


    /**
     * Becomes true only when the callback's onShowDialog runs, and returns to false in
     * onLogNotExist, onComplete and onError; uploadLogOfTheDay ignores taps while it is true.
     */
    private boolean uploading = false;

    /**
     * Shared by both upload paths: passed to LogUploader.uploadLogs directly, or to LogConfig.init
     * when configuration must be set up first.
     */
    private final LogUploadCallback uploadCallback = new LogUploadCallback() {
        @Override
        public void onUploadStart() {
            // Dialog calls are made only while isUploadDialogShowing holds, so progress arriving
            // before onShowDialog or after the dialog is gone is dropped.
            if (isUploadDialogShowing()) {
                uploadDialog.showUploading();
            }
        }

        @Override
        public void onProgress(int progress) {
            logger.info("progress : " + progress);
            if (isUploadDialogShowing()) {
                uploadDialog.updateProgress(progress);
            }
        }

        @Override
        public void onShowDialog() {
            uploading = true;
            // A new dialog instance replaces the field each time, so isUploadDialogShowing always
            // tracks the most recently shown one.
            uploadDialog = new LogUploadDialog();
            uploadDialog.show(getSupportFragmentManager(), "LogUploadDialog");
        }

        @Override
        public void onLogNotExist() {
            uploading = false;
            ToastUtil2.show(R.string.vvmusic_log_upload_log_not_exist);
        }

        @Override
        public void onComplete() {
            uploading = false;
            if (isUploadDialogShowing()) {
                uploadDialog.showSuccess();
            }

            // When LogConfig reports uninitialized, the application log is flushed before the
            // appender and LogManager log are closed, so buffered entries are written first, and
            // LogConfig.reset runs last.
            if (!LogConfig.isInitialized()) {
                VVApplication.getApplicationLike().flushLog();
                Log.appenderClose();
                LogManager.getInstance().closeLog();
                LogConfig.reset();
            }
        }


        @Override
        public void onError(Throwable error) {
            uploading = false;
            logger.info("upload error " + error.getMessage());
            if (error instanceof ZipException) {
                // The zip-failure toast is skipped only when a shown dialog already reports an
                // error state.
                if (!(isUploadDialogShowing() && uploadDialog.isErrorShown())) {
                    ToastUtil2.show(R.string.vvmusic_log_zip_fail);

                }
                if (isUploadDialogShowing()) {
                    uploadDialog.showZipError();
                }
            } else if (error instanceof TimeoutException) {
                ToastUtil2.show(R.string.vvmusic_log_upload_timeout);

            } else if (error instanceof SocketException) {
                ToastUtil2.show(R.string.http_network_message_resend_error);
            }

            // Runs for every error type, so a dialog that reports no error shown yet switches to
            // the failure view.
            if (isUploadDialogShowing() && !uploadDialog.isErrorShown()) {
                uploadDialog.showFailure();
            }
        }
    };


    private static final Logger logger = Logger.forClass(LogUploadActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An activity being recreated from saved state is closed at once instead of restored, so
        // the selected date and dialog are never rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_log_upload);
        initView();
        initDate();
    }


    /**
     * Runs prepareLog and the upload on the background scheduler; the emitted 0 is only a trigger
     * and is ignored.
     */
    public void uploadLogOfTheDay(final View v) {
        // Returns early when the fast-click check with this view and 1000L reports a repeat, or
        // while an upload is running.
        if (DensityUtil.isFastClick(v, 1000L) || uploading) {
            return;
        }
        FastRx.just(0).subscribeOn(SchedulerProvider.background()).subscribe(new FastSubscriber<Integer>() {
            @Override
            public void call(Integer integer) {
                LogConfig.prepareLog();
                LogUploader.uploadLogs(LogUploadActivity.this, year, month, day, uploadCallback);
            }
        });
    }


    /**
     * Shows the back arrow and title, and routes the back, upload and date-row views to onClick.
     */
    private void initView() {
        View backView = findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        TextView titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(ResourceUtil.getString(R.string.vvmusic_log_upload));

        dateText = findViewById(R.id.tv_log_upload_choose_time_select_time);

        View uploadView = findViewById(R.id.tv_log_upload_upload);
        uploadView.setOnClickListener(this);

        View selectTimeView = findViewById(R.id.ll_log_upload_choose_time_select_time);
        selectTimeView.setOnClickListener(this);
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January gives 0 and is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate(year, month, day);
    }

    private void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        showDate(year, month, day);
    }


    private void showDate(int year, int month, int day) {
        // Parts are joined with no zero padding, so a month 3 and day 7 show as 3 and 7, not 03
        // and 07.
        String s = year + "-" + month + "-" + day;
        dateText.setText(s);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_log_upload_choose_time_select_time) {
            showChooseTimeDialog();
        } else if (id == R.id.tv_log_upload_upload) {
            // When LogConfig is already initialized the upload starts right away; otherwise
            // initLogUpload sets configuration up first.
            if (LogConfig.isInitialized()) {
                uploadLogOfTheDay(v);
            } else {
                initLogUpload();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void showChooseTimeDialog() {
        LogChooseTimeFragment fragment = LogChooseTimeFragment.newInstance(year, month, day);
        // The picker's chosen day comes back through setDate, which updates the fields and the
        // visible text together.
        fragment.setOnDateSetListener(this::setDate);
        fragment.show(getSupportFragmentManager(), "LogChooseTimeFragment");
        // Commits the show transaction immediately, so the fragment is added before this method
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Uses only the argument-free fast-click check; unlike uploadLogOfTheDay it does not look at
     * the uploading flag.
     */
    private void initLogUpload() {

        if (DensityUtil.isFastClick()) {
            return;
        }

        // observeOn moves the subscriber call to the background scheduler, where initLogConfig,
        // prepareLog and init run in that order.
        rx.Observable.just(0).observeOn(SchedulerProvider.background()).subscribe(new FastSubscriber<Integer>() {
            @Override
            public void call(Integer integer) {
                LogConfig.initLogConfig();
                LogConfig.prepareLog();
                LogConfig.init(VVApplication.getApplicationLike().getApplication(), uploadCallback);
            }
        });
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, LogUploadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        // No page name is reported for this screen.
        return null;
    }

    private boolean isUploadDialogShowing() {
        // False when no dialog has been created yet or the last one is no longer added to the
        // fragment manager.
        return uploadDialog != null && uploadDialog.isAdded();
    }


}
