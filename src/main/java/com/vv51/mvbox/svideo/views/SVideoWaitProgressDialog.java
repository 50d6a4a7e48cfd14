/*
 * A dialog fragment that shows a wait message, or on request a progress ring with a title,
 * optionally with a cancel button. It is added under the class's simple name as tag, which
 * findDialog, findShownDialog and getOrCreate look up. Style, touch-outside and back-key settings
 * are read only in onCreateDialog, so they must be set before showing. Text, cancel listener and
 * layout mode can also change later and update existing views. The progress layout is inflated
 * from a view stub only when first needed.
 */
package com.vv51.mvbox.svideo.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.dialog.BaseCenterDialogFragment;

import logging.Logger;

public class SVideoWaitProgressDialog extends BaseCenterDialogFragment {

    /**
     * Exists only after the progress layout is inflated; setProgress skips it until then.
     */
    private ArcCircleProgressView arcProgress;

    /**
     * Chooses the layout: TWO uses the second wait layout, ONE (the default) the first.
     */
    public enum Style{
        ONE, TWO
    }

    public interface CancelListener{
        void onCancel();
    }

    public interface DismissListener{
        void onDismiss();
    }

    private CancelListener cancelListener;

    private DismissListener dismissListener;

    private TextView messageView;
    private LinearLayout contentLayout;
    private ViewStub progressStub;
    private LinearLayout progressLayout;

    private TextView titleView;
    private TextView cancelView;
    private TextView cancelProgressView;

    /**
     * True shows the message layout; false hides it and shows the progress layout, inflating that
     * on first use.
     */
    private boolean useMainLayout = true;

    /**
     * Negative means unset for this and backgroundColor; otherwise the value is passed as a color
     * resource id to ResourceUtil.getColor.
     */
    private int textColor = -1;

    private int backgroundColor = -1;

    /**
     * onStart changes the window dim only when dimAmount differs from this default.
     */
    private float dimAmountDefault = 1;
    private float dimAmount = 1;

    private Style style = Style.ONE;

    /**
     * When true, onCreateDialog installs no key listener, so the back key is left to the dialog's
     * own handling.
     */
    private boolean keyCancelDisabled = false;

    private boolean cancelOnTouchOutside = false;

    /**
     * Returns an existing or new dialog without showing it; the caller shows it. With reCreate,
     * any existing one is dismissed and replaced. text is used only for a new instance, so a
     * reused dialog keeps its text.
     */
    public static SVideoWaitProgressDialog getOrCreate(FragmentManager fragmentManager, boolean reCreate, String text) {
        SVideoWaitProgressDialog dialog = findDialog(fragmentManager);
        if (reCreate) {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (dialog == null) {
            dialog = newInstance(text);
        }
        return dialog;
    }

    /**
     * Null when no fragment has this tag; a fragment of another type under the same tag would make
     * the cast throw.
     */
    public static SVideoWaitProgressDialog findDialog(FragmentManager fragmentManager){
        Fragment fragment = fragmentManager.findFragmentByTag(SVideoWaitProgressDialog.class.getSimpleName());
        SVideoWaitProgressDialog dialog = (SVideoWaitProgressDialog) fragment;
        return dialog;
    }

    /**
     * A found fragment whose getShowsDialog is false counts as not shown.
     */
    public static SVideoWaitProgressDialog findShownDialog(FragmentManager fragmentManager){
        SVideoWaitProgressDialog dialog = findDialog(fragmentManager);
        return (dialog != null && dialog.getShowsDialog())? dialog: null;
    }

    /**
     * The text goes into the arguments under "text", where onCreateDialog and initProgressLayout
     * read it and setText updates it.
     */
    public static SVideoWaitProgressDialog newInstance(String text) {
        Bundle args = new Bundle();
        SVideoWaitProgressDialog fragment = new SVideoWaitProgressDialog();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancelling rather than dismissing runs onCancel, which informs the cancel listener, and then
     * the dialog dismisses.
     */
    private void onCancelClick(View v){
        getDialog().cancel();
    }

    /**
     * Does nothing before onCreateDialog has found contentLayout; onCreateDialog calls this again
     * at its end, so a mode set earlier still applies.
     */
    private void updateLayoutMode(){
        if (contentLayout == null)
            return;

        if (useMainLayout){
            contentLayout.setVisibility(View.VISIBLE);
            if (progressLayout != null)
                progressLayout.setVisibility(View.INVISIBLE);
        }else{
            contentLayout.setVisibility(View.GONE);
            if (progressLayout == null)
                initProgressLayout();
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs progressStub from onCreateDialog. Inflating a ViewStub replaces it, so this must run
     * once, which the progressLayout null check in updateLayoutMode ensures.
     */
    private void initProgressLayout(){
        progressLayout = (LinearLayout) progressStub.inflate();
        arcProgress = progressLayout.findViewById(R.id.pb_svideo_save_dialog_progress);
        titleView = progressLayout.findViewById(R.id.tv_svideo_save_dialog_title);

        // The title falls back to a format string filled with 0 when the text is empty or the
        // arguments are missing.
        if (getArguments() != null){
            String title = getArguments().getString("text");
            if (!TextUtils.isEmpty(title)){
                titleView.setText(title);
            }else {
                titleView.setText(ResourceUtil.getString(R.string.svideo_record_res_download, 0));
            }
        }else{
            titleView.setText(ResourceUtil.getString(R.string.svideo_record_res_download, 0));
        }

        if (textColor >= 0){
            titleView.setTextColor(ResourceUtil.getColor(textColor));
        }

        if (backgroundColor >= 0){
            progressLayout.setBackgroundColor(ResourceUtil.getColor(backgroundColor));
        }

        cancelProgressView = progressLayout.findViewById(R.id.tv_svideo_dialog_cancel_has_progress);
        if (cancelProgressView != null){
            cancelProgressView.setOnClickListener(v -> onCancelClick(v));
            // Shown only while a cancel listener is set; setCancelListener updates it later.
            cancelProgressView.setVisibility(cancelListener != null? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (cancelListener != null)
            cancelListener.onCancel();
    }

    private int getLayoutRes(){
        return style == Style.TWO?
                R.layout.dialog_svideo_wait_progress2:
                R.layout.dialog_svideo_wait_progress;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(getLayoutRes(), null);
        Dialog dialog = createCenterDialog(view);
        // These flags are read only here, so changing them after the dialog is created has no
        // effect.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

        // Returning true consumes the key. With a listener set, false lets the dialog cancel
        // normally, which reaches onCancel and the listener.
        if (!keyCancelDisabled){
            // swallow the back key unless a cancel listener is set
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    if (cancelListener == null)
                        return true;
                return false;
            });
        }

        messageView = view.findViewById(R.id.tv_text_info);
        contentLayout = view.findViewById(R.id.ll_content);
        progressStub = view.findViewById(R.id.dialog_svideo_wait_has_progress_stub);
        cancelView = view.findViewById(R.id.tv_svideo_dialog_cancel);

        if (cancelView != null){
            cancelView.setOnClickListener(v -> onCancelClick(v));
            cancelView.setVisibility(cancelListener != null? View.VISIBLE: View.GONE);
        }

        // Without arguments, the message view keeps its layout state and updateSize is not run.
        if (getArguments() != null){
            String text = getArguments().getString("text");
            if (StringUtils.isEmpty(text)){
                messageView.setVisibility(View.GONE);
            }else{
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(text);
            }
            updateSize();
        }

        if (textColor >= 0){
            messageView.setTextColor(ResourceUtil.getColor(textColor));
        }

        if (backgroundColor >= 0){
            contentLayout.setBackgroundColor(ResourceUtil.getColor(backgroundColor));
        }

        // Applies a mode chosen before creation, inflating the progress layout now if the main one
        // is not wanted.
        updateLayoutMode();

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Relies on the dialog already existing, which holds because onStart follows
        // onCreateDialog.
        if (dimAmount != dimAmountDefault){
            Dialog dialog = getDialog();
            dialog.getWindow().setDimAmount(dimAmount);
        }
    }

    /**
     * The minimum square is 90dp with no message and 116dp with one.
     */
    private void updateSize(){
        int size = DensityUtil.dpToPx(getContext(),
                messageView.getVisibility() == View.GONE? 90: 116);
        contentLayout.setMinimumWidth(size);
        contentLayout.setMinimumHeight(size);
    }

    /**
     * textId is a format string resource given progress as its argument. Both views exist only
     * once the progress layout is inflated, so calls made earlier are dropped.
     */
    public void setProgress(int progress, int textId){
        if (arcProgress != null)
            arcProgress.setProgress(progress);

        if (titleView != null)
            titleView.setText(ResourceUtil.getString(textId, progress));
    }

    /**
     * Takes effect in onStart, so it must be set before the dialog starts.
     */
    public void setDimAmount2(float dimAmount2) {
        this.dimAmount = dimAmount2;
    }

    /**
     * Stores the text in the arguments so a later onCreateDialog uses it, and updates the live
     * view and size if they exist.
     */
    public void setText(String text){
        if (getArguments() != null){
            getArguments().putString("text", text);
        }
        if (messageView != null){
            if (StringUtils.isEmpty(text)){
                messageView.setVisibility(View.GONE);
            }else{
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(text);
            }
            updateSize();
        }
    }

    public void setUseMainLayout(boolean useMainLayout) {
        this.useMainLayout = useMainLayout;
        updateLayoutMode();
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setKeyCancelDisabled(boolean keyCancelDisabled) {
        this.keyCancelDisabled = keyCancelDisabled;
    }

    /**
     * Updates cancel buttons that already exist at once. Set before creation, it also decides
     * their first visibility and whether the back key is consumed. Returns this for chaining.
     */
    public SVideoWaitProgressDialog setCancelListener(CancelListener listener) {
        if (cancelView != null){
            cancelView.setVisibility(listener != null? View.VISIBLE: View.GONE);
        }
        if (cancelProgressView != null){
            cancelProgressView.setVisibility(listener != null? View.VISIBLE: View.GONE);
        }
        this.cancelListener = listener;
        return this;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Drops view references, so setters called after destruction only store values.
        cancelListener = null;
        messageView = null;
        contentLayout = null;
        progressStub = null;
        progressLayout = null;
        super.onDestroy();
    }

    public SVideoWaitProgressDialog setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * executePendingTransactions makes the fragment findable by tag as soon as this returns.
     * Exceptions from showing, such as after the host saved its state, are caught and reported
     * with their stack trace under module "sv" rather than thrown.
     */
    public void showDialog(FragmentManager manager) {
        String tag = SVideoWaitProgressDialog.class.getSimpleName();
        try {
            super.show(manager, tag);
            manager.executePendingTransactions();
        } catch (Exception e) {
            log.logError(e);
            StatReporter3.forModule("sv")
                    .reportException(Logger.getStackTraceString(e), e.getMessage());
        }
    }
}
