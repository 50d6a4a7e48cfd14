/*
 * Shows a full-screen, undimmed progress indicator while a database transfer runs, with an
 * optional message line. The caller creates it through newInstance, then updates it through
 * refreshProgress and setText. Both updates check that the views exist, so calls made before
 * onCreateDialog have no visible effect. A copy restored from saved state dismisses itself at once
 * instead of being shown again.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class TransferDBProgressDialog extends BaseMatchFullDialogFragment {

    private ProgressBar progressBar;
    private TextView textView;

    public static TransferDBProgressDialog newInstance(String text) {
        Bundle args = new Bundle();
        TransferDBProgressDialog fragment = new TransferDBProgressDialog();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("savedInstanceState = " + savedInstanceState);

        // A non-null bundle means the system is recreating this fragment. It is closed straight
        // away, and any failure while doing so is logged rather than thrown.
        if (savedInstanceState != null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                log.error(Logger.stackTraceToString(e));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        log.info("onCreateDialog savedInstanceState = " + savedInstanceState);
        LayoutInflater inflator = getActivity().getLayoutInflater();
        View view = inflator.inflate(R.layout.dialog_transfer_progress, null);
        Dialog dlg = createMatchFullDialog(view);

        dlg.setCanceledOnTouchOutside(false);
        // Removes the dim so the screen behind stays at full brightness.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false; //default
            }
        });
        queryNewDBMessageCount(view);
        textView = view.findViewById(R.id.tv_transfer_message);
        progressBar = view.findViewById(R.id.pb_transfer_page);
        // The bar's range is 0 to 100, so refreshProgress expects a percentage.
        progressBar.setMax(100);

        // An empty or missing text hides the message line, so the view takes no space.
        if (getArguments() != null) {
            String text = getArguments().getString("text");
            if (StringUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }

        return dlg;
    }

    private void queryNewDBMessageCount(View view) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        log.info("onSaveInstanceState outState = " + outState);
    }

    /**
     * 加载进度回调更新UI
     */
    public void refreshProgress(int total) {
        if (progressBar != null) {
            progressBar.setProgress(total);
        }

        if (textView != null) {

            textView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.transfer_message_progress), total) + "%");
        }
    }

    /**
     * Writes the text into the arguments as well, so a rebuilt dialog shows the latest message;
     * empty text hides the line, just as it does at creation.
     */
    public void setText(String text) {
        if (getArguments() != null) {
            getArguments().putString("text", text);
        }

        if (textView != null) {
            if (StringUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }
}
