/*
 * Shows a confirmation dialog with a fixed title, message and confirm label, all taken from string
 * resources, on a transparent style. The cancel and confirm click listeners are attached only in
 * onCreate, so they must be set before the dialog is first shown. A listener that is null at that
 * time leaves its button without a click handler.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;


public class HomeLeftMenuMoreEditConfirmDialog extends Dialog {

    /**
     * Stored here and attached in onCreate; if it is set after creation, the button never receives
     * it.
     */
    private View.OnClickListener mCancelListener;
    private View.OnClickListener mConfirmListener;

    public HomeLeftMenuMoreEditConfirmDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        mCancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_normal);

        TextView tvTitle = (TextView) findViewById(R.id.tv_normal_dialog_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_normal_dialog_text);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_normal_dialog_confirm);

        // The texts are fixed here, so the same layout always shows this particular notice.
        tvTitle.setText(getContext().getString(R.string.home_left_menu_more_edit_notice_dialog_title));
        tvContent.setText(getContext().getString(R.string.home_left_menu_more_edit_notice_dialog_content));
        tvConfirm.setText(getContext().getString(R.string.home_left_menu_more_edit_notice_dialog_save));

        // Each listener is attached only if it was set before onCreate ran; a null listener leaves
        // its button without a handler.
        if (mCancelListener != null) {
            findViewById(R.id.tv_normal_dialog_cancel).setOnClickListener(mCancelListener);
        }

        if (mConfirmListener != null) {
            findViewById(R.id.tv_normal_dialog_confirm).setOnClickListener(mConfirmListener);
        }
    }

}
