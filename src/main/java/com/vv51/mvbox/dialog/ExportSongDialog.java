/*
 * Downloads a song's file into an export folder while showing a progress dialog, then reports the
 * saved location through ExportCallback. setExportSong prepares a DownSongTask, and the download
 * starts only once the dialog's views exist: either right away if the fragment is already added,
 * or from onCreateView. Download events update the title and progress bar. On success the file is
 * either reported directly or first moved into a public directory target. Completion and failure
 * are both sent as messages to a main-looper handler, which calls the callback. onDestroy detaches
 * the listener and stops any task that was started.
 */
package com.vv51.mvbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.config.directory.IPublicDirectoryUtil;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvbase.PathHelper;
import com.vv51.mvbox.vvbase.SHandler;

import java.io.File;
import java.util.Objects;

import activitytype.ActivityTypeHolder;

import environment.AppEnvironment;
import publicdir.AlbumCompilePresenter;
import storage.SdCardConfigNames;
import publicdir.StorageTarget;

import download.TaskUpdateAdapter;
import download.TaskUpdateListener;

public class ExportSongDialog extends BaseDialogFragment {
    /**
     * Receives the success, failure and cancel results; it may stay null, and then results are
     * dropped.
     */
    private ExportCallback mCallback;
    private DownSongTask mDownSongTask;
    private DownloadMana mDownloadMana;
    /**
     * Task id from the download manager. It stays empty until startExport builds a task, and once
     * set it makes later setExportSong calls do nothing.
     */
    private String mDownloadKey;
    private boolean mShowCancel = true;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    private View mView;
    private TextView mTvCancel;

    /**
     * Chooses between the camera folder and the export work path, or between the camera target and
     * the export target when public directories are on.
     */
    private boolean mIsSaveToCamera;

    private TaskUpdateListener mDownloadListener = new TaskUpdateAdapter() {

        @Override
        public void onProgressChange(DownloadTask downloadTask, long complete, long total, float percent) {
            // The cast truncates, so 45.9 becomes 45; the title then reads as the output_file
            // string followed by "45%".
            int newPercent = (int) percent;
            if (mTvTitle != null && mProgressBar != null) {
                mTvTitle.setText(StringFormatUtil.format("%s%d%%", ResourceUtil.getString(R.string.output_file), newPercent));
                mProgressBar.setProgress(newPercent);
            }
        }

        @Override
        public void onSuccess(DownloadTask downloadTask) {
            // With public directories enabled, the downloaded file must be moved to its public
            // target before completion is reported; otherwise completion is posted at once.
            if (AppEnvironment.isPublicDirectoryEnabled()) {
                usePublic(downloadTask);
            } else {
                _handler.sendEmptyMessage(MSG_EXPROT_COMPLETE);
            }

        }

        @Override
        public void onFailure(DownloadTask downloadTask) {
            // Drops any message still queued, including a pending complete, so only the error
            // message is delivered.
            _handler.removeCallbacksAndMessages(null);
            _handler.sendEmptyMessage(MSG_EXPROT_ERROR);
        }

        @Override
        public void onCancel(DownloadTask downloadTask) {

        }

        private void usePublic(DownloadTask task) {
            if (task == null) {
                onFailure(null);
                return;
            }

            File file = task.getFile();
            // A task with no file, or with a file that is not on disk, counts as a failure rather
            // than being copied.
            if (file == null ||
                    !file.exists()) {
                onFailure(task);
            } else {
                startCopy(file);
            }
        }

        private void startCopy(File file) {
            IPublicDirectoryUtil util = AppEnvironment.getPublicDirectoryUtil();
            // Throws NullPointerException if public directories are enabled but no utility is
            // available.
            Objects.requireNonNull(util);
            StorageTarget target = getPublicDirectoryInfo();
            // A successful move posts the complete message; a failed move goes through onFailure,
            // so it also clears the queue and posts an error.
            util.moveFileToPublic(VVApplication.getApplicationLike(), file, target,
                    isSuccess -> {
                        if (isSuccess) {
                            _handler.sendEmptyMessage(MSG_EXPROT_COMPLETE);
                        } else {
                            onFailure(null);
                        }
                    });
        }
    };

    private final int MSG_EXPROT_COMPLETE = 1001;
    private final int MSG_EXPROT_ERROR = 1002;
    /**
     * Runs on the main looper, so ExportCallback methods are called on the main thread whatever
     * thread the download events arrive on.
     */
    private SHandler _handler = new SHandler(Looper.getMainLooper(), new Handler
            .Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXPROT_COMPLETE:
                    if (mCallback != null) {
                        // The reported path follows the same switch as the save location: the
                        // public target's path, or the folder from getCameraFolderPath after the
                        // media-library refresh.
                        if (AppEnvironment.isPublicDirectoryEnabled()) {
                            StorageTarget target = getPublicDirectoryInfo();
                            mCallback.onSuccess(ExportSongDialog.this, target.getPath());
                        } else {
                            notifyCameraChangeIfNeed();
                            mCallback.onSuccess(ExportSongDialog.this, getCameraFolderPath());
                        }
                    }
                    break;
                case MSG_EXPROT_ERROR:
                    if (mCallback != null) {
                        mCallback.onFailure(ExportSongDialog.this);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * 保存到相册时通知媒体库刷新
     */
    private void notifyCameraChangeIfNeed() {
        // Only camera saves trigger the refresh; a plain export to the work path does not.
        if (mIsSaveToCamera && mDownSongTask != null) {
            PathHelper.notifyMediaSystemDataChange(mDownSongTask.getFilePath(), mDownSongTask.getFileName());
        }
    }

    public ExportSongDialog() {

    }

    public static ExportSongDialog newInstance() {
        return new ExportSongDialog();
    }

    /**
     * May be called before the view exists; onCreateView reads the stored flag, and if the view
     * already exists the change is applied right away.
     */
    public ExportSongDialog setShowCancel(boolean showCancel) {
        mShowCancel = showCancel;
        if (isAdded() && mTvCancel != null) {
            mTvCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 默认不保存到相册
     */
    public void setExportSong(Song song) {
        setExportSong(song, false);
    }

    /**
     * Requires a non-null song. The flag is stored before getCameraFolderPath is called because
     * the folder choice depends on it. If the folder cannot be created, onFailure is reported and
     * no export starts.
     */
    public void setExportSong(Song song, boolean saveToCamera) {
        if (!StringUtils.isEmpty(mDownloadKey)) {
            return;
        }
        mIsSaveToCamera = saveToCamera;
        mDownSongTask = new DownSongTask();
        String filePath = getCameraFolderPath();
        File mDictFile = new File(filePath);
        if (!mDictFile.exists()) {
            if (!mDictFile.mkdirs()) {
                if (mCallback != null) {
                    mCallback.onFailure(this);
                }
                return;
            }
        }

        // The net song's file path becomes the target folder, and startExport later reads this as
        // the save directory.
        song.toNet().setFilePath(filePath);
        mDownSongTask.setNetSong(song.toNet());
        // When the fragment is not yet added, onCreateView starts the export through initData.
        if (isAdded()) {
            startExport();
        }
    }

    /**
     * 导出目标文件夹路径
     */
    private String getCameraFolderPath() {
        // When public directories are enabled, the configured public path is used whatever the
        // camera flag says.
        if (AppEnvironment.isPublicDirectoryEnabled()) {
            return SdCardConfigNames.PathConfig.INSTANCE.getPath();
        }

        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        return mIsSaveToCamera ? PathHelper.getCameraFolderPath() : conf.getAbsoluteExportWorkPath();
    }

    /**
     * 公共目录信息
     */
    @NonNull
    private StorageTarget getPublicDirectoryInfo() {
        IPublicDirectoryUtil util = AppEnvironment.getPublicDirectoryUtil();
        Objects.requireNonNull(util);
        AlbumCompilePresenter config = util.getPublicDirectoryConfig();
        // The camera flag picks which public target receives the file and whose path is reported
        // on success.
        return mIsSaveToCamera ? config.getCameraTarget() : config.getExportTarget();
    }

    public interface ExportCallback {
        void onSuccess(ExportSongDialog dialog, String outputPath);

        void onFailure(ExportSongDialog dialog);

        void onCancel(ExportSongDialog dialog);
    }

    public ExportSongDialog setExportCallback(ExportCallback exportCallback) {
        mCallback = exportCallback;
        return this;
    }

    /**
     * Covers the case where setExportSong ran before the view was created.
     */
    private void initData() {
        if (mDownSongTask != null) {
            startExport();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar mode depends on whether the host activity is an instance of the class
        // held by ActivityTypeHolder.
        if (ActivityTypeHolder.getActivityClass().isInstance(getActivity())) {
            StatusBarUtil.setStatusBarMode(getDialog().getWindow(), false);
        } else {
            StatusBarUtil.setStatusBarMode(getDialog().getWindow(), true);
        }
    }

    @SuppressLint("SetTextI18n")
    private void startExport() {
        // Fetches the download manager only if onCreateView has not already done so.
        if (mDownloadMana == null) {
            mDownloadMana = VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(DownloadMana.class);
        }
        // Without the progress views nothing is started and mDownloadKey stays empty, so a later
        // setExportSong call can still start an export.
        if (mTvTitle != null && mProgressBar != null) {
            mTvTitle.setText(getString(R.string.output_file) + "0%");// 导出文件
            mProgressBar.setProgress(0);

            // Slashes are removed from the file name, so "a/b.mp3" is saved as "ab.mp3" rather
            // than being read as a subfolder.
            mDownloadKey = mDownloadMana.createTask()
                    .setSaveDir(new File(mDownSongTask.getFilePath()))
                    .setFileName(mDownSongTask.getFileName().replaceAll("/", ""))
                    .setUrl(mDownSongTask.getUrl())
                    .build()
                    .getTaskId();
            mDownloadMana.addDownloadListener(mDownloadKey, mDownloadListener);
            mDownloadMana.startTask(mDownloadKey);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A touch outside the dialog does not close it; only the back key or the cancel view
        // reaches cancel.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_match_content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                cancel();
            }
            // Returning true consumes the back key so the default dismiss does not run; any other
            // key returns false and is handled normally.
            return i == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mView = View.inflate(getContext(), R.layout.item_record_download, null);
        // Fetched here so that startExport, when called through initData, already has the manager.
        mDownloadMana = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(DownloadMana.class);
        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
        DrawableUtils.setBackground(getActivity(), mView.findViewById(R.id.rl_downloaded), R.drawable.record_save_round_corner_bg);
        mTvTitle = (TextView) mView.findViewById(R.id.txt_title);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.pbar_file_scan);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel_output);
        mTvTitle.setText(getString(R.string.output_file) + "0%");// 导出文件
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        // Applies whatever setShowCancel stored before the view existed.
        mTvCancel.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
        mTvCancel.setOnClickListener(view -> cancel());
        initData();
        return mView;
    }

    // 销毁时，取消下载，取消消息队列，释放资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is destroyed before the task is stopped, so no result messages reach the
        // callback after this point.
        _handler.destroy();
        if (mDownloadMana != null) {
            mDownloadMana.removeDownloadListener(mDownloadListener);
            if (!StringUtils.isEmpty(mDownloadKey)) {
                mDownloadMana.stopTask(mDownloadKey);
            }
        }

        mView = null;
        mTvTitle = null;
        mProgressBar = null;
        mTvCancel = null;
    }

    private void cancel() {
        // Stops the download if one was started, then reports the cancel; the dialog is not
        // dismissed here.
        if (mDownloadKey != null) {
            mDownloadMana.stopTask(mDownloadKey);
        }

        if (mCallback != null) {
            mCallback.onCancel(this);
        }
    }

}
