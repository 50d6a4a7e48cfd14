/*
 * Shows a dialog with a title, a text field and two buttons. The confirm button passes the typed
 * text and the dialog itself to the listener, which decides whether to close it. The other button
 * closes the dialog. Every dismiss first hides the soft keyboard of the focused view, and the
 * context must be an Activity because the constructor casts it.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DrawableUtils;

/**
 * 自定义对话框类
 */
@SuppressLint("NewApi")
public class NewListDialog extends Dialog {
    private Activity context;
    private OnCustomDialogListener customDialogListener;
    String dialogTitle;
    EditText et_title;
    TextView tv_nlist;
    private InputMethodManager m_inputMethodManager;

    /**
     * @param context 上下文对象
     * @param title   对话框标题
     */
    public NewListDialog(Context context, String title,
                         OnCustomDialogListener customDialogListener) {
        super(context);
        // Throws ClassCastException when the context is not an Activity.
        this.context = (Activity) context;
        this.customDialogListener = customDialogListener;
        // Concatenating with an empty string turns a null title into the text "null", so
        // dialogTitle is never null.
        this.dialogTitle = "" + title;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog closes; the cancel button and outside callers
        // both pass through here.
        hideKeyboard(et_title);
        super.dismiss();
    }

    /**
     * Takes the window token from the dialog's currently focused view and does nothing when no
     * view has focus.
     */
    protected void hideKeyboard(View v) {
        /*-----强制收回键盘-------*/
        if (getCurrentFocus() != null)
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog);
        RelativeLayout rl_dialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        DrawableUtils.setBackground(context, rl_dialog, R.drawable.dialog_background);
        et_title = (EditText) findViewById(R.id.et_title);
        DrawableUtils.setBackground(context, et_title, R.drawable.ed_bg);
        Button bt2 = (Button) findViewById(R.id.bt2);
        Button bt1 = (Button) findViewById(R.id.bt1);
        tv_nlist = (TextView) findViewById(R.id.tv_nlist);

        DrawableUtils.setBackground(context, findViewById(R.id.ll_dialog_btn_bg), R.drawable.btn_bg);

        // An empty title keeps whatever text the layout gives tv_nlist.
        if (!dialogTitle.isEmpty()) {
            tv_nlist.setText(dialogTitle);
        }

        bt2.setOnClickListener(clickListener);
        bt1.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // bt2 confirms and any other clicked view, here bt1, dismisses. Confirming does not
            // close the dialog; the listener receives it for that. Appending an empty string turns
            // the field's Editable into a String.
            if (R.id.bt2 == v.getId()) {
                // 确定并传输所得值给上一层界面控件
                customDialogListener.confirm(et_title.getText() + "",
                        NewListDialog.this);
            } else {
                // 取消事件（销毁对话框）
                dismiss();
            }
        }
    };

    /**
     * 此接口定义的方法用于实现点击事件回调
     */
    public interface OnCustomDialogListener {
        /**
         * name is the field text at the moment of the click, and nlist_dialog is the dialog that
         * was clicked.
         */
        public void confirm(String name, Dialog nlist_dialog);
    }
}
