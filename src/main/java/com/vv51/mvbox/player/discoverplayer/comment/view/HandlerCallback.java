package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import atuser.AtUserManager;
import comment.DynamicCommentArgs;

/**
 * The comment input of a work's comment list: a bottom dialog with the text box and a send button,
 * writing into the draft it is bound to. A reply shows "@name" as the hint.
 */
public class HandlerCallback {

    public interface InputCallback {
        void onSubmit();

        boolean isShareAllowed();

        void onInputFinished(String content, DynamicCommentArgs dynamicCommentArgs, boolean isAt, int insertPosition);

        void onTextChanged(String text);
    }

    private AtUserManager draft;
    private Dialog dialog;

    public void bindDraft(AtUserManager draft) {
        this.draft = draft;
    }

    /**
     * Opens the input. edit is handed back with the text when it is sent; hideInput closes the
     * dialog as soon as the text is sent instead of when the comment went out.
     */
    public void showInput(Activity activity, String atName, boolean edit, long commentId, boolean allowNewComment,
                          boolean hideInput, InputCallback callback) {
        dismiss();
        EditText input = new EditText(activity);
        input.setHint(TextUtils.isEmpty(atName) ? "" : "@" + atName);
        if (draft != null && draft.getContent() != null) {
            input.setText(draft.getContent());
            input.setSelection(input.length());
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (draft != null) {
                    draft.setText(s.toString());
                }
                callback.onTextChanged(s.toString());
            }
        });
        Button send = new Button(activity);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            callback.onSubmit();
            callback.onInputFinished(text, null, edit, input.getSelectionStart());
            if (hideInput) {
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(send);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
