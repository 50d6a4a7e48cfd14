/*
 * Shows a modal progress dialog that uploads a local file, and optionally a picture, then hands
 * the resulting URLs to a caller-supplied callback. The caller sets the paths, content type,
 * original MD5, type and callback before the view is created. onCreateView resets the views and
 * calls startSave, which hashes the main file on a background scheduler. Back on the main thread,
 * startSave builds a VPMediaFileUploader that registers each path with its MD5. The shared
 * listener updates the title and arc progress and stores each returned URL by matching its path.
 * The completion callback then reports both URLs and both MD5 values, or dismisses and reports
 * failure; the cancel button and back key both go through cancel().
 */
package com.vv51.mvbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.FileNameUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vpian.bean.UploadFileBean;
import com.vv51.mvbox.vpian.mediaUtil.transfer.upload.UploadContentType;
import com.vv51.mvbox.vvbase.Md5;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import schedulers.SchedulerProvider;
import mediaupload.VPMediaFileUploader;
import mediaupload.VPMediaFileUploader.UploadListener;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class UserPropUploadDialog extends BaseDialogFragment {
    private Logger logger = Logger.getLogger(UserPropUploadDialog.class);
    private TextView mTvTitle;
    private ArcCircleProgressView mProgressBar;
    private TextView mTvCancel;
    private UserPropUploadCallback mCallback;
    private String mLocalPath;
    private String mPicPath;
    private String mLocalUrl;
    private String mOriginalFileMd5;
    private String mPicUrl;
    private String mFileMD5;
    private UploadContentType mContentType;
    private View mView;
    private int mType;
    VPMediaFileUploader mNewUploadVPMediaFileUtil;
    private Subscription mMd5Subscription;

    /**
     * The same listener serves every registered path, so progress from the main file or the
     * picture moves the one title and the one bar.
     */
    private final UploadListener mUploadListener = new UploadListener() {
        @Override
        public void onProgress(int position, UploadFileBean bean) {
            // onDestroy nulls these views, so progress arriving after the dialog is torn down is
            // dropped here instead of touching dead views.
            if (mTvTitle == null || mProgressBar == null) {
                return;
            }
            mLog.debug("onProgress:" + position);
            mTvTitle.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.user_prop_upload_title), position));
            mProgressBar.setProgress(position);
        }

        @Override
        public void onSuccess(int position, String playUrl, String coverUrl, String localPath) {
            mLog.debug("url:" + playUrl + ":" + localPath);
            // The URL is routed by the local path the uploader reports: a match with mLocalPath
            // fills mLocalUrl, a match with mPicPath fills mPicUrl, and any other path is ignored.
            if (TextUtils.equals(localPath, mLocalPath)){
                mLocalUrl = playUrl;
            }else if (TextUtils.equals(localPath, mPicPath)){
                mPicUrl = playUrl;
            }
        }

        @Override
        public void onError(int position, UploadFileBean uploadFileBean) {

        }
    };


    /**
     * Falls back to OTHER when setContentType was never called or was given null.
     */
    private UploadContentType getContentType() {
        return mContentType == null ? UploadContentType.OTHER : mContentType;
    }

    private void initData() {
        startSave();
    }


    public static UserPropUploadDialog newInstance() {
        return new UserPropUploadDialog();
    }

    /**
     * mLocalPath must be set before the view is created, because new File(null) throws a
     * NullPointerException before any hashing is scheduled.
     */
    @SuppressLint("SetTextI18n")
    private void startSave() {
        // 重置进度
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        //先计算文件md5，再以md5上传文件
        mMd5Subscription = getMd5(new File(mLocalPath))
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("startSave:getMd5:" + e);
                    }

                    @Override
                    public void onNext(String s) {
                        // Each call builds a fresh uploader. The main file is registered with the
                        // MD5 just computed, while the picture's MD5 is computed synchronously by
                        // FileNameUtils on this thread.
                        mNewUploadVPMediaFileUtil = new VPMediaFileUploader(getContentType());
                        mFileMD5 = s;
                        mNewUploadVPMediaFileUtil.continueRecordView(mFileMD5, mLocalPath, true);
                        // The picture is registered only when mPicPath is non-empty; otherwise
                        // mPicUrl stays null and is passed to onSuccess as null.
                        if (!TextUtils.isEmpty(mPicPath)){
                            mNewUploadVPMediaFileUtil.continueRecordView(FileNameUtils.getFileMd5(mPicPath), mPicPath,true);
                        }
                        mNewUploadVPMediaFileUtil.setUploadListener(mUploadListener);
                        mNewUploadVPMediaFileUtil.setCompletionCallback(new VPMediaFileUploader.UploadCompletionCallback() {
                            @Override
                            public void uploadCompleted() {
                                // The URLs passed are whatever onSuccess stored, so a path that
                                // never reported success arrives as null. The dialog is not
                                // dismissed here; the receiver gets the dialog instance to do
                                // that.
                                if (mCallback != null) {
                                    mCallback.onSuccess(UserPropUploadDialog.this, mLocalUrl, mPicUrl, mFileMD5, mOriginalFileMd5,getType());
                                }
                            }

                            @Override
                            public void uploadFalse() {
                                // Failure dismisses first and then notifies, so the receiver of
                                // onFailure does not need to close the dialog itself.
                                dismiss();
                                if (mCallback != null) {
                                    mCallback.onFailure(UserPropUploadDialog.this);
                                }
                            }
                        });
                    }
                });


    }

    /**
     * Stops the hashing and the current uploader if one exists and reports onCancel. It does not
     * dismiss the dialog itself.
     */
    public void cancel() {
        if (mMd5Subscription != null) {
            mMd5Subscription.unsubscribe();
        }
        if (mNewUploadVPMediaFileUtil != null) {
            mNewUploadVPMediaFileUtil.cancel();
        }
        if (mCallback != null) {
            mCallback.onCancel(this);
        }
    }

    /**
     * Emits exactly one value and then completes: the hex MD5 of the whole file. An exception
     * while opening or hashing is logged and turned into an empty string rather than an error. The
     * stream is closed in finally before onCompleted.
     */
    public Observable<String> getMd5(final File file) {
        return Observable.create(subscriber -> {
            mLog.debug("getMd5:thread:" + Thread.currentThread());
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                subscriber.onNext(Md5.getMD5(inputStream, file.length()));
            } catch (Exception e) {
                logger.logException(e, "userPropGetMd5");
                subscriber.onNext("");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        mLog.error(e);
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    public int getType() {
        return mType;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setStatusBarStyle(getDialog().getWindow(), true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touches outside are ignored, so leaving the dialog goes only through the cancel button
        // or the back key, and both call cancel().
        Dialog mYuebiRechargeDialog = new Dialog(getActivity(), R.style.dialog_match_content);
        mYuebiRechargeDialog.setCanceledOnTouchOutside(false);
        //退出键监听
        mYuebiRechargeDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //退出
                UserPropUploadDialog.this.cancel();
            }
            //返回true时拦截处理，不让系统再处理事件
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return mYuebiRechargeDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and the root made transparent, so only the
        // rl_downloaded panel with its rounded background is visible.
        mView = View.inflate(getContext(), R.layout.dialog_svideo_save, null);
        mView.setBackgroundColor(getResources().getColor(R.color.transparent));
        DrawableUtils.setBackground(getActivity(), mView.findViewById(R.id.rl_downloaded), R.drawable.record_save_round_corner_bg);

        mTvTitle = (TextView) mView.findViewById(R.id.tv_svideo_save_dialog_title);
        mProgressBar = (ArcCircleProgressView) mView.findViewById(R.id.pb_svideo_save_dialog_progress);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_svideo_save_dialog_cancel);

        // Views are reset to zero before initData, so every creation of the view starts a new hash
        // and upload from scratch.
        mProgressBar.setProgress(0);
        mTvTitle.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.create_chat_room_upload_successful), 0));
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setOnClickListener(v -> cancel());
        initData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the hashing and the upload but sends no callback.
        if (mMd5Subscription != null) {
            mMd5Subscription.unsubscribe();
        }
        if (mNewUploadVPMediaFileUtil != null) {
            mNewUploadVPMediaFileUtil.cancel();
        }
        // Clearing the views lets the null guard in onProgress drop late callbacks.
        mView = null;
        mTvTitle = null;
        mProgressBar = null;
        mTvCancel = null;
    }

    public void setContentType(UploadContentType contentType) {
        this.mContentType = contentType;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public void setOriginalFileMd5(String originalFileMd5) {
        mOriginalFileMd5 = originalFileMd5;
    }

    public void setPicPath(String mPicPath) {
        this.mPicPath = mPicPath;
    }

    /**
     * Returns this so it can be chained after newInstance; the other setters return void.
     */
    public UserPropUploadDialog setSaveCallback(UserPropUploadCallback callback) {
        this.mCallback = callback;
        return this;
    }

    public void setType(int type){
        mType = type;
    }

    /**
     * onSuccess and onFailure receive the dialog so the receiver can act on it; onFailure runs
     * after dismiss, while onCancel runs without any dismiss.
     */
    public interface UserPropUploadCallback {

        void onSuccess(UserPropUploadDialog dialog, String videoUrl, String bgUrl, String fileMd5, String originalFileMd5,int type);

        void onCancel(UserPropUploadDialog dialog);

        void onFailure(UserPropUploadDialog dialog);
    }

}
