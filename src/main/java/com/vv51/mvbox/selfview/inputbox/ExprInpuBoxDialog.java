/*
 * Shows an expression input box in a bottom-anchored dialog that does not dim the screen behind
 * it. The caller must pass an ExprInputBoxConfig through startup before the view is created.
 * onViewCreated starts the input box with that config, and onResume dismisses the dialog when no
 * config exists. The text methods delegate to the input box; while it is null they do nothing, and
 * getText returns an empty string. The dismiss listener fires from onDestroy, and the keyboard is
 * hidden inside the dialog's dismiss.
 */
package com.vv51.mvbox.selfview.inputbox;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseBottomSheetDialogFragment;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.NONE)
public class ExprInpuBoxDialog extends BaseBottomSheetDialogFragment {

    /**
     * Called from onDestroy, once the fragment is being torn down, not directly from the dialog's
     * dismiss.
     */
    public interface IOnDismiss {
        void onDismiss();
    }

    private IOnDismiss mListener = null;

    private ExprInputBoxView mExprInputBoxView;
    private ExprInputBoxConfig mConfig;

    public ExprInpuBoxDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding dismiss hides the soft keyboard on every close path that reaches
        // Dialog.dismiss, including cancel from a back press or an outside touch.
        Dialog dialog = new Dialog(getContext(), R.style.bottom_dialog_ransparent) {
            @Override
            public void dismiss() {
                KeyboardUtil.hideKeyboard(getActivity(), getView());
                super.dismiss();
            }
        };

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Without a window, the dialog is returned with its default style-based layout.
        if (window == null) {
            return dialog;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Setting the dim amount to 0 and clearing FLAG_DIM_BEHIND leaves the content behind the
        // dialog undimmed.
        window.setDimAmount(0f);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expr_inputbox, container, false);
    }

    /**
     * The listener is notified first, then the input box reference is dropped. After that,
     * setText, clearText and clearSelectExpression do nothing and getText returns an empty string.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            mListener.onDismiss();
        }
        mExprInputBoxView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mConfig lives only in a field. When the system recreates this fragment through the
        // no-argument constructor, it is null and the dialog closes itself here.
        if (null == mConfig) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        // Stretches the window to the display's real pixel width while keeping the height from the
        // attributes, which is WRAP_CONTENT as set in onCreateDialog. getActivity() must be
        // non-null at this point.
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a config the input box is never looked up or started and stays null.
        if (mConfig == null) {
            return;
        }
        mExprInputBoxView = view.findViewById(R.id.et_input_box);
        mExprInputBoxView.startup(mConfig, getActivity(), getDialog(), false, getChildFragmentManager());
        mExprInputBoxView.updateLineViewVisible(true);
        // Registering a listener, even an empty one, makes the box clickable. Taps on it are then
        // consumed instead of reaching the root view's dismissing listener below.
        mExprInputBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A tap anywhere on the root view outside the input box closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnDismissListener(IOnDismiss listener) {
        mListener = listener;
    }

    /**
     * 设置输入的文本，把之前的输入内容清空掉
     *
     * @param text
     */
    public void setText(String text) {
        if (mExprInputBoxView != null) {
            mExprInputBoxView.setText(text);
        }
    }

    /**
     * 清空选择的表情
     */
    public void clearSelectExpression() {
        if (mExprInputBoxView != null) {
            mExprInputBoxView.clearSelectExpression();
        }
    }

    /**
     * 清空输入内容,且修改hint
     *
     * @param hint
     */
    public void clearText(String hint) {
        // The hint is replaced before the text is cleared. Both steps are skipped before the view
        // exists or after destroy.
        if (mExprInputBoxView != null) {
            mExprInputBoxView.setHint(hint);
            mExprInputBoxView.setText("");
        }
    }

    /**
     * 获取文本
     *
     * @return text
     */
    public String getText() {
        if (mExprInputBoxView != null) {
            return String.valueOf(mExprInputBoxView.getText());
        }
        return "";
    }

    /**
     * Must be called before the dialog is shown. Otherwise onViewCreated skips setup and onResume
     * dismisses the dialog.
     */
    public void startup(ExprInputBoxConfig config) {
        mConfig = config;
    }
}
