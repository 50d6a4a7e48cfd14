/*
 * Asks the user whether to update, in a centred dialog with confirm and cancel buttons. Both
 * buttons share one click handler, and any click closes this dialog.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

import update.MessageDialog;

public class UpdateHintsFragmentDialog extends BaseCenterDialogFragment {
    private TextView m_tvLeft;
    private TextView m_tvRight;

    /**
     * Confirm opens the update MessageDialog on the host activity and cancel does nothing more.
     * Both then dismiss with state loss allowed, so a click after the activity saved its state
     * does not throw.
     */
    View.OnClickListener m_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_cancel) {

            } else if (i == R.id.tv_confirm) {
                new MessageDialog(getActivity(), false, 1).show();
            }

            dismissAllowingStateLoss();
        }
    };

    private void initView(View view) {
        // The field names do not match the ids; the click handler only looks at the ids.
        m_tvLeft = (TextView) view.findViewById(R.id.tv_confirm);
        m_tvRight = (TextView) view.findViewById(R.id.tv_cancel);
        m_tvLeft.setOnClickListener(m_OnClickListener);
        m_tvRight.setOnClickListener(m_OnClickListener);
    }

    public static UpdateHintsFragmentDialog newInstance() {
        return new UpdateHintsFragmentDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_update_hints, null);
        initView(view);
        return createCenterDialog(view);
    }
}
