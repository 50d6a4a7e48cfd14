/*
 * Shows publish progress with a text label and an arc progress bar, inflated from
 * dialog_vpian_publish into this layout itself. Callers push values through setProgress, which
 * updates the label, the bar and the cancel button's enabled state together. Pressing cancel
 * notifies the optional CancelListener and then hides the view.
 */
package com.vv51.mvbox.vpian.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.util.ResourceUtil;

public class VpianPublishWaitProgressView extends ConstraintLayout {
    private ArcCircleProgressView progressBar;
    private TextView progressText;
    private TextView cancelButton;
    private CancelListener cancelListener;

    public VpianPublishWaitProgressView(Context context) {
        this(context, null);
    }

    public VpianPublishWaitProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpianPublishWaitProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View root = inflate(context, R.layout.dialog_vpian_publish, this);
        initViews(root);

    }

    private void initViews(View rootView) {
        progressText = rootView.findViewById(R.id.tv_progress);
        progressBar = rootView.findViewById(R.id.pb_loading);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        // The click goes through onCancelClicked, which works whether or not a listener has been
        // set.
        cancelButton.setOnClickListener(this::onCancelClicked);

    }

    private void onCancelClicked(View view) {
        // The listener is called before the view hides itself. Without a listener, the view simply
        // hides.
        if (cancelListener != null)
            cancelListener.onCancel();
        setVisibility(GONE);
    }

    public void setCallBack(CancelListener listener) {
        cancelListener = listener;
    }

    public void setProgress(int progress) {
        if (progressText != null) {
            String text;
            // Zero or negative values show the waiting text. For example, 45 formats the
            // publishing string with 45 and appends "%".
            if (progress <= 0) {
                text = ResourceUtil.getString(R.string.waiting_for_publish);
            } else {
                text = StringFormatUtil.format(ResourceUtil.getString(R.string.publishing_pogress),
                        Integer.valueOf(progress)) + "%";
            }
            progressText.setText(text);
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        // Cancel stays enabled below 100 and is disabled from 100 on. For example, 99 is enabled
        // and 100 is disabled.
        cancelButton.setEnabled(progress < 100);
    }

    public interface CancelListener {
        void onCancel();
    }
}
