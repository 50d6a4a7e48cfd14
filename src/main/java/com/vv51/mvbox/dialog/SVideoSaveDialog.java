/*
 * Downloads a short video into a save directory while a dialog shows a circular progress ring and
 * a percent title, then reports the result through SVideoSaveCallback. onCreateView() inflates the
 * layout and starts the download task. The download listener forwards success and failure as
 * messages to a main-looper handler, which builds the saved path from the video id. In
 * public-directory mode the handler first moves the file into the public video directory. A cancel
 * link appears after three seconds, and both it and the back key stop the task and report a
 * cancel. The URL and id must be set before onCreateView(), since startSave() reads them there;
 * the callback only needs to be set before the download ends.
 */
package com.vv51.mvbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.directory.IPublicDirectoryUtil;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.FileNameUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvbase.SHandler;

import java.io.File;

import storage.SdCardConfigNames;
import environment.AppEnvironment;

import download.TaskUpdateAdapter;
import download.TaskUpdateListener;

/**
 * 小视频保存弹框，show之后通过@{@link #setSaveCallback(SVideoSaveCallback)}
 * 设置回调
 */
public class SVideoSaveDialog extends BaseDialogFragment {

    private TextView mTvTitle;
    private ArcCircleProgressView mProgressBar;
    private TextView mTvCancel;

    private FrameLayout mView;

    private SVideoSaveCallback mCallback;

    private DownloadMana mDownloadMana;

    private String mDownloadKey;

    private String mUrl;

    /**
     * The default is the public DCIM path with a trailing separator; the constructor replaces it
     * in public-directory mode.
     */
    private String mSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
            + File.separator;

    private String mSmallVideoId;

    /**
     * Message codes handled by _handler: download finished, download failed, and reveal the cancel
     * link.
     */
    private final int MSG_SAVE_COMPLETE = 1001;
    private final int MSG_SAVE_ERROR = 1002;
    private final int MSG_SHOW_CANCEL = 1003;

    private TaskUpdateListener mDownloadListener = new TaskUpdateAdapter() {
        @Override
        public void onFailure(DownloadTask task) {
            // Clearing every pending message first also drops a cancel-link reveal that has not
            // run yet, so after a failure only the error is delivered.
            _handler.removeCallbacksAndMessages(null);
            _handler.sendEmptyMessage(MSG_SAVE_ERROR);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onProgressChange(DownloadTask task, long process, long total, float percentage) {
            // The float percentage is truncated, so 42.9 becomes 42 for both the title and the
            // progress ring.
            int percent = (int) percentage;
            // The views are null after onDestroy(), so late progress updates are ignored.
            if (mTvTitle != null && mProgressBar != null) {
                mTvTitle.setText(StringFormatUtil.format(ResourceUtil.getString(
                        R.string.svideo_share_save_title), percent));
                mProgressBar.setProgress(percent);
            }
        }

        @Override
        public void onSuccess(DownloadTask task) {
            _handler.sendEmptyMessage(MSG_SAVE_COMPLETE);
        }

        @Override
        public void onCancel(DownloadTask task) {
        }
    };

    private SHandler _handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {

        // Moves the downloaded file from mSaveDir into the public video directory, then reports
        // success with the mSaveDir path or reports failure, depending on the move result.
        private void usePublic() {
            // Must match the file name given to the task in startSave(): mSaveDir +
            // getFileName(id) + ".mp4".
            final String path = mSaveDir + FileNameUtils.getFileName(mSmallVideoId) + ".mp4";
            IPublicDirectoryUtil util = AppEnvironment.getPublicDirectoryUtil();
            if (util != null) {
                util.moveFileToPublic(VVApplication.getApplicationLike(),
                        new File(path), util.getPublicDirectoryConfig().getVideoDirectory(),
                        result -> {
                            if (result) {
                                mCallback.onSuccess(SVideoSaveDialog.this, path);
                            } else {
                                mCallback.onFailure(SVideoSaveDialog.this);
                            }
                        });
            }
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SAVE_COMPLETE:
                    if (mCallback != null) {
                        if (AppEnvironment.isPublicDirectoryEnabled()) {
                            usePublic();
                        } else {
                            Conf conf = VVApplication.getApplicationLike()
                                    .getServiceFactory()
                                    .getServiceProvider(Conf.class);

                            // Without public-directory mode the file stays where it was
                            // downloaded, so that path is returned directly.
                            mCallback.onSuccess(SVideoSaveDialog.this, mSaveDir + FileNameUtils.getFileName(mSmallVideoId)
                                    + ".mp4");
                        }
                    }
                    break;
                case MSG_SAVE_ERROR:
                    if (mCallback != null) {
                        mCallback.onFailure(SVideoSaveDialog.this);
                    }
                    break;
                case MSG_SHOW_CANCEL:
                    if (mTvCancel != null) {
                        mTvCancel.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Returning true marks every message, unknown codes included, as handled.
            return true;
        }
    });

    public SVideoSaveDialog() {
        // In public-directory mode downloads go to the configured save directory, and usePublic()
        // later moves the file from there.
        if (AppEnvironment.isPublicDirectoryEnabled()) {
            mSaveDir = SdCardConfigNames.PathConfig.INSTANCE.getSaveDir();
        }
    }

    public static SVideoSaveDialog newInstance() {
        return new SVideoSaveDialog();
    }

    @SuppressLint("SetTextI18n")
    private void startSave() {
        // onCreateView() normally fetches the manager first; this lookup covers a call made
        // without it.
        if (mDownloadMana == null) {
            mDownloadMana = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownloadMana.class);
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        // Resumable task whose id is kept so that cancel() and onDestroy() can stop it and the
        // listener stays bound to it.
        mDownloadKey = mDownloadMana.createTask()
                .setSaveDir(new File(mSaveDir))
                .setFileName(FileNameUtils.getFileName(mSmallVideoId) + ".mp4")
                .setUrl(mUrl)
                .setResumable(true).build().getTaskId();
        mDownloadMana.addDownloadListener(mDownloadKey, mDownloadListener);
        mDownloadMana.startTask(mDownloadKey);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setLightStatusBar(getDialog().getWindow(), true);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_match_content);
        dialog.setCanceledOnTouchOutside(false);
        // Back is consumed on both key down and key up, so the dialog never closes through it;
        // cancel() runs once, on key up.
        dialog.setOnKeyListener((DialogInterface dialogInterface, int i, KeyEvent event) -> {
            if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancel();
            }
            return i == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = (FrameLayout) View.inflate(getContext(), R.layout.dialog_svideo_save_new, null);
        mDownloadMana = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownloadMana.class);

        mTvTitle = mView.findViewById(R.id.tv_svideo_save_dialog_title);
        mProgressBar = mView.findViewById(R.id.pb_svideo_save_dialog_progress);
        mTvCancel = mView.findViewById(R.id.tv_svideo_save_dialog_cancel);
        mProgressBar.setProgress(0);
        mTvTitle.setText(StringFormatUtil.format(ResourceUtil.getString(
                R.string.svideo_share_save_title), 0));
        mTvCancel.setOnClickListener((View view) -> cancel());
        initData();

        // The cancel link is revealed after 3000 ms; a failure before then removes this message.
        _handler.sendEmptyMessageDelayed(MSG_SHOW_CANCEL, 3000);
        return mView;
    }

    private void initData() {
        startSave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the handler, detaches the listener and stops any created task before the view
        // references are cleared.
        _handler.destroy();
        if (mDownloadMana != null) {
            mDownloadMana.removeDownloadListener(mDownloadListener);
            if (!StringUtils.isEmpty(mDownloadKey)) {
                mDownloadMana.stopTask(mDownloadKey);
            }
        }
        // The view fields are cleared so that the progress listener and the handler see null and
        // skip their UI updates.
        mView = null;
        mTvTitle = null;
        mProgressBar = null;
        mTvCancel = null;
    }

    /**
     * Stops the task if one was created and notifies the callback; the dialog is not dismissed
     * here.
     */
    private void cancel() {
        if (mDownloadKey != null) {
            mDownloadMana.stopTask(mDownloadKey);
        }
        if (mCallback != null) {
            mCallback.onCancel(SVideoSaveDialog.this);
        }
    }

    /**
     * 替换中间View
     */
    public View replaceContent(@LayoutRes int resId) {
        // Inflates with mView as parent only to get layout params, then replaces all children with
        // a 270dp-wide, centered view; mView is set only between onCreateView() and onDestroy().
        View v = LayoutInflater.from(mView.getContext()).inflate(resId, mView, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ResourceUtil
                .getDimen(R.dimen.dp_270), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        mView.removeAllViews();
        mView.addView(v, lp);
        return v;
    }

    public SVideoSaveDialog setSaveCallback(SVideoSaveCallback callback) {
        mCallback = callback;
        return this;
    }

    public void setSmallVideoId(String id) {
        mSmallVideoId = id;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public interface SVideoSaveCallback {

        void onSuccess(SVideoSaveDialog dialog, String path);

        void onFailure(SVideoSaveDialog dialog);

        void onCancel(SVideoSaveDialog dialog);
    }
}
