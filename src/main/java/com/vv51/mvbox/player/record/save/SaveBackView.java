/*
 * Back button for the record-save screen. A click goes through a fast-double-click filter and then
 * the canClickBack gate. After that it pauses recording, reports the click, and opens a quit
 * dialog. The dialog body is plain hint text for a logged-out user. For a logged-in user it also
 * carries a red "feedback" link, and tapping that link exits recording directly. Cancel is handed
 * to the attached RecordSaveBaseView. Confirm reports the choice and tells the presenter to quit.
 * The base view is optional, and every use checks it for null.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import services.AppServiceHolder;
import logging.Logger;
import com.vv51.mvbox.util.StringUtils;

public class SaveBackView extends ImageView implements View.OnClickListener {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * False by default, so clicks are ignored until setCanClickBack(true) is called.
     */
    private boolean canClickBack;
    private RecordSaveBaseView baseView;
    private RecordSavePresenter presenter;
    private ActivityReporter statistics;

    public SaveBackView(Context context) {
        super(context);
        init(context, null);
    }

    public SaveBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SaveBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The context must be a BaseFragmentActivity; the cast throws ClassCastException otherwise.
     */
    private void init(Context context, AttributeSet attrs) {
        presenter = new RecordSavePresenterImpl();
        statistics = new ActivityReporter((BaseFragmentActivity) context);
        setOnClickListener(this);
    }

    private void showQuitDialog() {
        NormalDialogFragment normalDialogFragment = NormalDialogFragment.newInstance(
                ResourceUtil.getString(R.string.hint),
                "", 3, 2)
                .setOnButtonClickListener(new QuitDialogListener());
        normalDialogFragment.show(((BaseFragmentActivity) getContext()).getSupportFragmentManager(), "showSureQuitSaveDialog");
        ((BaseFragmentActivity) getContext()).getSupportFragmentManager().executePendingTransactions();
        setDescribe(normalDialogFragment);
    }

    private void setClickFeedback(NormalDialogFragment normalDialogFragment) {
        String hint = ResourceUtil.getString(R.string.record_back_hint);
        String feedbackText = ResourceUtil.getString(R.string.click_feedback);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(hint);
        spannableStringBuilder.append(feedbackText);
        ClickableSpan clickableSpan = createClickSpan(normalDialogFragment);
        // Both spans cover only the appended feedback text, from the end of hint to the end of the
        // builder. A 10-character hint plus a 4-character link gives the range 10 to 14.
        spannableStringBuilder.setSpan(clickableSpan, hint.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFFF4E46), hint.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv = normalDialogFragment.getDescribeTv();
        // Without LinkMovementMethod, the ClickableSpan in the body would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        normalDialogFragment.setBodyText(spannableStringBuilder);
    }

    private ClickableSpan createClickSpan(NormalDialogFragment dialog) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The link dismisses the dialog and records a back press; recording is exited only
                // when a base view is attached.
                dialog.dismissAllowingStateLoss();
                statistics.reportBackPressed();
                if (baseView != null) {
                    baseView.exitRecord();
                }
            }
        };
        return clickableSpan;
    }

    private void setDescribe(NormalDialogFragment normalDialogFragment) {
        // An empty user id counts as logged out, and then the dialog shows the hint without a
        // feedback link.
        if (StringUtils.isEmpty(AppServiceHolder.getInstance().getUserId())) {
            normalDialogFragment.setBodyText(ResourceUtil.getString(R.string.record_back_hint));
        } else {
            setClickFeedback(normalDialogFragment);
        }
    }

    private class QuitDialogListener implements NormalDialogFragment.OnButtonClickListener {

        @Override
        public void onCancel(NormalDialogFragment normalDialogFragment) {
            // With no base view, cancel simply dismisses. Otherwise the dialog is passed to
            // onDialogCancel and is not dismissed here.
            if (baseView == null) {
                normalDialogFragment.dismissAllowingStateLoss();
                return;
            }
            baseView.onDialogCancel(normalDialogFragment);
            // "0" marks cancel and "1" marks confirm; both are sent with the current progress.
            statistics.reportQuitDialog("0", baseView.progressView.getProgress());
        }

        @Override
        public void onConfirm(NormalDialogFragment normalDialogFragment) {
            normalDialogFragment.dismissAllowingStateLoss();
            if (baseView != null) {
                statistics.reportQuitDialog("1", baseView.progressView.getProgress());
            }
            // Runs even when no base view is attached, so quitting does not depend on reporting.
            presenter.onQuitConfirmed();
        }

        @Override
        public void onHint(NormalDialogFragment normalDialogFragment) {
            NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
        }
    }

    public void handleClickBack() {
        // Clicks arriving before setCanClickBack(true) are only logged.
        if (!canClickBack) {
            logger.warn("save clickBack, do not permit back...");
            return;
        }

        if (baseView != null) {
            // Recording is paused before the dialog appears, and the click report carries the
            // progress and total time at that moment.
            baseView.pauseRecord();
            statistics.reportClickBack(baseView.progressView.getProgress(), baseView.getTotalTime());
        }
        logger.info("handleOnClickBack");
        showQuitDialog();
    }

    @Override
    public void onClick(View v) {
        // A second tap that follows too soon is dropped, so one gesture cannot open two dialogs.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        handleClickBack();
    }

    public void setCanClickBack(boolean canClickBack) {
        this.canClickBack = canClickBack;
    }

    public void setRecordSaveBaseView(RecordSaveBaseView recordSaveBaseView) {
        this.baseView = recordSaveBaseView;
    }
}
