/*
 * Shows export progress for a song video as a ring and a percentage title, then swaps in a success
 * panel. The caller must call setDuration before the view is built, push values through
 * updateProgress while exporting, and call showSuccess at the end. The Cancel text and the back
 * key both go through cancel(), which closes the dialog and tells the optional IDialogCallback.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

public class SongVideoSaveDialog extends BaseDialogFragment {
    private TextView mTitleTv;
    private TextView mCancelTv;
    private ArcCircleProgressView mProgressPb;
    private IDialogCallback mCallback;
    private FrameLayout mRootFl;
    private TextView mExportTimeTipsTv;
    /**
     * Clip length in milliseconds; it is read only once, when onCreateView builds the export-time
     * hint.
     */
    private long mDurationMs;

    public SongVideoSaveDialog() {
    }

    public SongVideoSaveDialog(IDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle arg0) {
        super.onActivityCreated(arg0);
        StatusBarUtil.setTransparent(this.getDialog().getWindow(), true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_match_content);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is consumed so it cannot close the dialog on its own; it takes the same
        // path as the Cancel text, so the callback still hears about it.
        dialog.setOnKeyListener((di, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancel();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootFl = (FrameLayout) View.inflate(getContext(), R.layout.dialog_song_svideo_save, null);
        mTitleTv = mRootFl.findViewById(R.id.tv_svideo_save_dialog_title);
        mExportTimeTipsTv = mRootFl.findViewById(R.id.tv_export_dialog_tips_time);
        mProgressPb = mRootFl.findViewById(R.id.pb_svideo_save_dialog_progress);
        mCancelTv = mRootFl.findViewById(R.id.tv_svideo_save_dialog_cancel);
        mProgressPb.setProgress(0);
        mTitleTv.setText(String.format(ResourceUtil.getString(R.string.svideo_share_save_title), 0));
        mCancelTv.setVisibility(View.VISIBLE);
        mCancelTv.setOnClickListener((v) -> cancel());
        // Estimated minutes are half the clip length, rounded up: 150000 ms gives 2.5 min, halved
        // to 1.25, and ceil makes it 2. If setDuration was not called first, this gives 0.
        int mins = (int) Math.ceil(((float) mDurationMs) * 1f / 1000f / 60f / 2);
        mExportTimeTipsTv.setText(ResourceUtil.formatString(R.string.work_export_dialog_tips_time, mins));
        return mRootFl;
    }

    /**
     * 设置进度值
     */
    public void updateProgress(int progerss) {
        mProgressPb.setProgress(progerss);
        mTitleTv.setText(ResourceUtil.formatString(R.string.i18n_Downloading_s1, progerss + "%"));
    }

    /**
     * Dismisses first, then notifies, so the caller's cancel handler runs with the dialog already
     * closing.
     */
    private void cancel() {
        dismiss();
        if (mCallback != null) {
            mCallback.cancel();
        }
    }

    public interface IDialogCallback {
        void cancel();
    }

    /**
     * Has an effect only if called before the view is created, because the hint text is not
     * recomputed.
     */
    public void setDuration(int msDuration) {
        this.mDurationMs = msDuration;
    }

    /**
     * Clears the progress layout out of the root and centres a 270dp-wide success card in its
     * place. Its close and confirm buttons only dismiss and do not call the callback.
     */
    public void showSuccess() {
        View view = LayoutInflater.from(mRootFl.getContext()).inflate(R.layout.dialog_song_video_save_success, mRootFl, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ResourceUtil.getDimensionPixelSize(R.dimen.dp_270), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mRootFl.removeAllViews();
        mRootFl.addView(view, layoutParams);
        view.findViewById(R.id.icon_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
