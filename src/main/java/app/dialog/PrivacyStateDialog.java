/*
 * Shows a full-screen privacy notice that Back and outside taps cannot close, so only its agree or
 * reject button can; each button notifies the optional listener and then dismisses the dialog. The
 * notice text is searched for the agreement and privacy hint phrases, and each phrase found
 * becomes a clickable span. Clicking a span calls openWebPage, which replaces any open
 * SimpleWebViewDialog with a new one loading that page. A dialog restored from saved state
 * dismisses itself at once.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.dialog2.ThemedDialogFragment;
import com.vv51.mvbox.util.ResourceUtil;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.AutoSplitTextView;
import com.vv51.base.util.NetUtil;

public class PrivacyStateDialog extends ThemedDialogFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Receives the agree or reject callback; it is a plain field, so it is not saved with the
     * fragment's state.
     */
    public PrivacyStateListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger2.debug("savedInstanceState = " + savedInstanceState);
        // A restored instance has no listener, so it is closed instead of being shown without
        // callbacks; a failure while dismissing is only logged.
        if (savedInstanceState != null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                logger2.error(Log.getStackTraceString(e));
            }
        }
    }

    public interface PrivacyStateListener {
        void onAgree();
        void onReject();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 我已知晓
                case R.id.tv_privacy_state:
                    // With no listener set, the button only dismisses the dialog.
                    if (listener != null) {
                        listener.onAgree();
                    }
                    dismissSafely();
                    break;

                // 拒绝
                case R.id.tv_privacy_reject:
                    if (listener != null) {
                        listener.onReject();
                    }
                    dismissSafely();
                    break;
            }
        }
    };

    public static void openWebPage(PrivacyStateDialog dialog, String url) {
        // The whole method depends on checkNetAvailable(true); when it returns false, nothing is
        // opened.
        if (NetUtil.checkNetAvailable(true)) {
            FragmentManager fragmentManager = dialog.getParentFragmentManager();
            SimpleWebViewDialog currentDialog = (SimpleWebViewDialog)fragmentManager.findFragmentByTag("SimpleWebViewDialog");
            // An existing web dialog under the same tag is dismissed, and pending transactions are
            // run so its removal completes before the new dialog is added under that tag.
            if (currentDialog != null) {
                currentDialog.dismissSafely();
                fragmentManager.executePendingTransactions();
                fragmentManager.executePendingTransactions();
            }
            currentDialog = new SimpleWebViewDialog();
            Bundle bundle = new Bundle();
            // SimpleWebViewDialog reads this "url" argument in onViewCreated and loads it.
            bundle.putString("url", url);
            currentDialog.setArguments(bundle);
            currentDialog.show(fragmentManager, "SimpleWebViewDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_privacy_state, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // 文本显示
        AutoSplitTextView contentText = view.findViewById(R.id.ast_content);

        // 根据源文本, 设置自定义动作
        String contentSource = ResourceUtil.getString(R.string.privacy_state_page_content);
        String hintAgreement = ResourceUtil.getString(R.string.hint_agreement);
        String hintPrivate = ResourceUtil.getString(R.string.hint_private);

        // 文本格式化
        int agreementIndex = contentSource.indexOf(hintAgreement);
        int privateIndex = contentSource.indexOf(hintPrivate);
        SpannableString spannableString = new SpannableString(contentSource);

        // 服务条款
        if (agreementIndex >= 0) {
            // The span covers exactly the phrase: with the phrase at index 10 and length 4,
            // characters 10 to 13 become clickable (the end index, 14, is exclusive).
            spannableString.setSpan(new ServiceAgreementSpan(this), agreementIndex, agreementIndex + hintAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 隐私条款
        if (privateIndex >= 0) {
            spannableString.setSpan(new PrivacyPolicySpan(this), privateIndex, privateIndex + hintPrivate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod passes touches to the ClickableSpans; without it, the phrases would
        // not respond to clicks.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection color that would otherwise flash on a
        // pressed link.
        contentText.setHighlightColor(requireContext().getColor(android.R.color.transparent));
        contentText.setText(spannableString);

        // 初始化点击监听器
        view.findViewById(R.id.tv_privacy_state).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_privacy_reject).setOnClickListener(clickListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog();
        // Together with BackKeyBlocker below, this leaves the two buttons as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyBlocker.instance);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.FullscreenNoTitleDialog;
    }
}
