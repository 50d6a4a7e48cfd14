/*
 * Shows an error message for a database transfer with a title, centred text and a single confirm
 * button. The texts travel in the fragment arguments, so a rebuilt dialog shows the same content.
 * Touch-outside and back are both blocked, so the dialog stays up until the caller's
 * OnButtonClickListener dismisses it. Confirm does not close the dialog by itself.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

public class TransferDBErrorDialog extends BaseMatchFullDialogFragment {

    private TextView tvTitle, tvText, tvCancelBt, tvConfirmBt;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Uses the id of the clicked view to choose the listener method; with no listener set, clicks
     * do nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnButtonClickListener == null)
                return;
            int id = v.getId();
            if (id == R.id.tv_normal_dialog_cancel) {
                mOnButtonClickListener.onCancel(TransferDBErrorDialog.this);
            } else if (id == R.id.tv_normal_dialog_confirm) {
                mOnButtonClickListener.onConfirm(TransferDBErrorDialog.this);
            }

        }
    };

    /**
     * Runs only when arguments exist; the title view is then always made visible, even for a null
     * title.
     */
    private void initData(Bundle bundle) {
        if (bundle != null) {
            String title = bundle.getString("title");
            String text = bundle.getString("text");
            String confirm = bundle.getString("confirm");
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvText.setText(text);
            tvConfirmBt.setText(confirm);
        }
    }

    /**
     * Stores the texts in arguments rather than fields, so they outlive a fragment recreation.
     */
    public static TransferDBErrorDialog newInstance(String title, String text, String confirm) {
        TransferDBErrorDialog dlg = new TransferDBErrorDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("confirm", confirm);
        dlg.setArguments(args);

        return dlg;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflator = getActivity().getLayoutInflater();
        Bundle bundle = getArguments();
        View view = inflator.inflate(R.layout.dialog_normal, null);
        Dialog dlg = createMatchFullDialogWithWrap(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_normal_dialog_title);
        tvText = (TextView) view.findViewById(R.id.tv_normal_dialog_text);
        tvCancelBt = (TextView) view.findViewById(R.id.tv_normal_dialog_cancel);
        tvConfirmBt = (TextView) view.findViewById(R.id.tv_normal_dialog_confirm);
        tvText.setGravity(Gravity.CENTER);

        // The cancel button is hidden and gets no click listener, leaving confirm as the only
        // button the user can press.
        tvCancelBt.setVisibility(View.GONE);
        tvConfirmBt.setOnClickListener(mOnClickListener);


        dlg.setCanceledOnTouchOutside(false);
        // Returning true for back swallows it, so the only way out is the listener.
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false; //default
            }
        });

        initData(bundle);

        return dlg;
    }

    @Override
    public void onDestroy() {
        // Drops the listener and view references when the fragment is destroyed, so a late caller
        // cannot reach stale views.
        mOnButtonClickListener = null;
        tvTitle = null;
        tvText = null;
        tvConfirmBt = null;
        super.onDestroy();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TransferDBErrorDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    public interface OnButtonClickListener extends BaseOnButtonClickListener<TransferDBErrorDialog> {
    }
}
