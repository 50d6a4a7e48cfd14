/*
 * Shows a centered dialog with a title, a digits-only text field, a clear icon and two buttons,
 * with texts supplied through newInstance arguments. onCreateDialog inflates the layout, looks up
 * the views, wires the clicks and applies the arguments, in that order. Cancel and confirm hide
 * the keyboard and call the EdittextInputListener, which receives the dialog itself; this fragment
 * does not dismiss itself. onResume focuses the field and shows the keyboard after a short delay.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.KeyboardUtil;

public class EdittextInputDialogFragment extends BaseCenterDialogFragment {

    private TextView m_tvTitle;
    private EditText m_edText;
    private TextView m_tvLeft;
    private TextView m_tvRight;
    private ImageView m_ivClear;
    private EdittextInputListener m_EdittextInputListener;

    /**
     * Argument keys written by newInstance and read in initData.
     */
    public final static String TITLE = "title";
    public final static String HINT = "hint";
    public final static String LEFTTEXT = "leftText";
    public final static String RIGHTTEXT = "rightText";

    View.OnClickListener m_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The dialog is not dismissed here; closing it is left to the listener.
            if (id == R.id.tv_cancel) {
                KeyboardUtil.hideSoftInput(getActivity(), m_edText);
                if (m_EdittextInputListener != null) {
                    m_EdittextInputListener.onCancel(EdittextInputDialogFragment.this);
                }
            } else if (id == R.id.tv_confirm) {
                KeyboardUtil.hideSoftInput(getActivity(), m_edText);
                if (m_EdittextInputListener != null) {
                    m_EdittextInputListener.onConfirm(EdittextInputDialogFragment.this, m_edText.getText().toString());
                }
            } else if (id == R.id.iv_search_clear_edit){
                // Only empties the field; no listener is notified.
                m_edText.setText("");
            }
        }
    };

    public static EdittextInputDialogFragment newInstance(String title, String hint, String leftText, String rightText) {
        EdittextInputDialogFragment fragment = new EdittextInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(HINT, hint);
        bundle.putString(LEFTTEXT, leftText);
        bundle.putString(RIGHTTEXT, rightText);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        m_tvTitle = view.findViewById(R.id.tv_nlist);
        m_edText = view.findViewById(R.id.et_title);
        m_tvLeft = view.findViewById(R.id.tv_cancel);
        m_tvRight = view.findViewById(R.id.tv_confirm);
        // Overrides the layout's input type, so the keyboard offers digits only.
        m_edText.setInputType(InputType.TYPE_CLASS_NUMBER);
        m_ivClear = view.findViewById(R.id.iv_search_clear_edit);
    }

    private void setup() {
        m_tvLeft.setOnClickListener(m_OnClickListener);
        m_tvRight.setOnClickListener(m_OnClickListener);
        m_ivClear.setOnClickListener(m_OnClickListener);
    }

    /**
     * Without arguments, the views keep the texts from the layout.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            m_tvTitle.setText(bundle.getString(TITLE));
            m_edText.setHint(bundle.getString(HINT));
            m_tvLeft.setText(bundle.getString(LEFTTEXT));
            m_tvRight.setText(bundle.getString(RIGHTTEXT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.edittext_input_dialog, null);
        initView(view);
        setup();
        // initData must come after initView, because it writes into the views that initView looks
        // up.
        initData();
        return createCenterDialog(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSoftInput();
    }

    private void showSoftInput(){
        // The short delay lets the dialog's window take focus before the field requests focus and
        // the keyboard is shown.
        m_edText.postDelayed(new Runnable() {
            @Override
            public void run() {
                m_edText.setFocusable(true);
                m_edText.setFocusableInTouchMode(true);
                m_edText.requestFocus();
                m_edText.requestFocusFromTouch();
                KeyboardUtil.showSoftInput(getContext(), m_edText);
            }
        }, 10);
    }

    public void setEdittextInputListener(EdittextInputListener EdittextInputListener){
        m_EdittextInputListener = EdittextInputListener;
    }

    public interface EdittextInputListener{

        void onCancel(EdittextInputDialogFragment dialog);

        /**
         * strText is the raw field content and may be empty.
         */
        void onConfirm(EdittextInputDialogFragment dialog, String strText);

    }

}
