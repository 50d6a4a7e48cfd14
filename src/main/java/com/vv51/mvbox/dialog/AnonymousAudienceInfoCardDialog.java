/*
 * Bottom-sliding info card for an anonymous audience member, shown full size with a dimmed
 * background. Touching the blank area closes it. showDialog keeps a single instance on screen by
 * dismissing any dialog with the same tag before showing a new one.
 */
package com.vv51.mvbox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;

/**
 * audience info card dialog
 */
public class AnonymousAudienceInfoCardDialog extends BaseMatchFullDialogFragment {

    private static final String TAG = "anonymousAudienceInfoDialog";
    private static final float DIM_AMOUNT = 0.2f;

    private void setDialogWindowStyle() {
        Dialog dialog = getDialog();
        // Called from onCreateView, before the dialog's content view is set, since a window
        // feature must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示title
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTheme() {
        return R.style.dialog_match_content;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createMatchFullDialog();
        Window window = dialog.getWindow();
        // FLAG_DIM_BEHIND makes dimAmount take effect; 0.2 gives a light dim.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.push_bottom_chat_dialog;//设置窗口过度动画
        params.dimAmount = DIM_AMOUNT;//背景变暗程度
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setDialogWindowStyle();
        View view = inflater.inflate(R.layout.new_dialog_anonymous_userinfo, null);
        setOnTouchDisMissListener(view);
        return view;
    }

    @Override
    public void dismiss() {
        // Always dismisses allowing state loss, so closing after the host saved its state does not
        // throw.
        dismissAllowingStateLoss();
    }

    /**
     * 点击其他区域dismiss
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouchDisMissListener(View view) {

        View fullView = view.findViewById(R.id.rl_blank);
        // Any touch event on the blank area dismisses the card, and returning true consumes it.
        fullView.setOnTouchListener((v, event) -> {
            dismiss();
            return true;
        });
    }

    /**
     * 先关闭已有的dialog，避免弹出多个dialog
     */
    public static void showDialog(FragmentManager fragmentManager){
        // Looking up by the shared TAG finds an already shown card, which is closed before the new
        // one is added under the same tag.
        BaseDialogFragment fragment = (AnonymousAudienceInfoCardDialog) fragmentManager.findFragmentByTag(TAG);
        if (null != fragment){
            fragment.dismissAllowingStateLoss();
        }
        fragment = new AnonymousAudienceInfoCardDialog();
        fragment.show(fragmentManager,TAG);
    }
}
