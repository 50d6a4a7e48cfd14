/*
 * Builds a confirm/cancel dialog whose title, body text, hint, button set, modality, placement and
 * style are packed into fragment arguments by the static factories and read back in
 * onCreateDialog. Bottom gravity gives a bottom-sheet layout with a clickable hint; any other
 * gravity gives a centered layout with a title bar. The fluent setters store each value in a field
 * and also apply it to the view if the view exists, and onCreateDialog replays every stored field,
 * so the setters work whether they are called before or after the dialog is built. Button taps are
 * reported to the OnButtonClickListener, and in BackAndClick mode so are dismissals that happen
 * without a tap.
 */
package com.vv51.mvbox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

public class NormalDialogFragment extends BaseDialogFragment {
    private Logger logger = Logger.getLogger(getClass());

    private OnButtonClickListener mOnButtonClickListener = null;
    private TextView mTitleTv;
    private TextView mTextTv;
    //text中的文字内容过多时用ScrollView包裹起来，该处是包裹的View
    private View mTextLayoutView;
    private TextView mCancelTv;
    private TextView mConfirmTv;
    private TextView mTextHintTv;
    private View mDiviView;
    private EditText mTextEt;
    private String mCancelText = "";
    private CharSequence mConfirmText = "";
    /**
     * -1 means the layout's own colour is kept; a non-negative value is used as a colour resource
     * id by setCancelTextColor and setConfirmTextColor.
     */
    private int mCancelTextColor = -1;
    private int mConfirmTextColor = -1;
    /**
     * Applied to the body text on every onCreateDialog; bottom mode overwrites it with CENTER.
     */
    private int mTextGravity = 0;
    private boolean mEditMode = false;
    /**
     * Body set through setBodyText; if it is still empty at creation, it is taken from the "text"
     * argument.
     */
    private CharSequence mBodyText;
    private int mContentVisibility = View.VISIBLE;
    private LinearLayout mTitlebarView;
    /**
     * Set by any button tap, so that onDismiss can tell a tap-driven dismissal from a back press
     * or an outside touch.
     */
    private boolean mIsBtnClicked;

    /**
     * Spacer between the title and the content, shown only while the content area is not visible.
     */
    private View mTitleToContentView;

    /**
     * Values for the "modal" argument. setModal applies them after setDialogGravity has made the
     * dialog cancelable by back and by outside touch: None keeps those defaults, DisClick blocks
     * outside touches, DisBackAndClick also swallows the back key, and BackAndClick keeps both but
     * reports a dismissal without a tap as onCancel.
     */
    public class ModalMode {
        public static final int None = 0;
        public static final int DisClick = 1;
        public static final int DisBackAndClick = 2;
        public static final int BackAndClick = 3;
    }

    /**
     * Which buttons setButtonType keeps; TYPE_ALL is TYPE_CONFIRM | TYPE_CANCEL and keeps both.
     */
    public class DialogButtonType {

        public static final int TYPE_CONFIRM = 1;
        public static final int TYPE_CANCEL = 2;
        public static final int TYPE_ALL = 3;
    }

    /**
     * Selects the centered layout: old (0) gives dialog_normal and any other value gives
     * dialog_normal_new. It is ignored in bottom mode.
     */
    public class UIStyle {

        public static final int old = 0;
        public static final int neo = 1;
    }

    /**
     * onHint can only fire in bottom mode, because only there does the hint view get a click
     * listener.
     */
    public interface OnButtonClickListener extends BaseOnButtonClickListener<NormalDialogFragment> {
        // The hint text is optional; by default a click on it does nothing.
        default void onHint(NormalDialogFragment dialog) {
        }
    }

    /**
     * Centered dialog with no hint, ModalMode.None and the old style.
     */
    public static NormalDialogFragment newInstance(String title, String text, int buttonType) {
        return newInstance(title, text, buttonType, ModalMode.None);
    }

    public static NormalDialogFragment newInstance(String title, String text, int buttonType, int modal) {
        return init(title, text, null, buttonType, modal, Gravity.CENTER);
    }

    public static NormalDialogFragment newInstance(String title, String text, String textHint, int buttonType, int modal) {
        return init(title, text, textHint, buttonType, modal, Gravity.CENTER);
    }

    /**
     * The only public overload that lets the caller choose the UI style.
     */
    public static NormalDialogFragment newInstance(String title, String text, int buttonType, int modal, int gravity,
                                                   int uiStyle) {
        return init(title, text, null, buttonType, modal, gravity, uiStyle);
    }

    /**
     * Same as the four-argument newInstance, but uses the neo layout.
     */
    public static NormalDialogFragment newInstanceWithWhite(String title, String text, int buttonType, int modal) {
        return init(title, text, null, buttonType, modal, Gravity.CENTER, UIStyle.neo);
    }

    /**
     * Builds the dialog with no title; with Gravity.BOTTOM it is the bottom-sheet variant, where
     * no title view is set up.
     */
    public static NormalDialogFragment newInstance(String text, int buttonType, int modal, int gravity) {
        return init(null, text, null, buttonType, modal, gravity);
    }

    public static NormalDialogFragment newInstance(String text, String textHint, int buttonType, int modal,
                                                   int gravity) {
        return init(null, text, textHint, buttonType, modal, gravity);
    }

    private static NormalDialogFragment init(String title, String text, String textHint, int buttonType, int modal,
                                             int gravity) {
        return init(title, text, textHint, buttonType, modal, gravity, UIStyle.old);
    }

    /**
     * Packs every option into the arguments Bundle. Null strings are stored as they are and later
     * treated as absent: the title is hidden, the hint is not set and the body is not applied.
     */
    private static NormalDialogFragment init(String title, String text, String textHint, int buttonType, int modal,
                                             int gravity, int uiStyle) {
        NormalDialogFragment dialogFragment = new NormalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putString("textHint", textHint);
        bundle.putInt("buttonType", buttonType);
        bundle.putInt("modal", modal);
        bundle.putInt("gravity", gravity);
        bundle.putInt("uiStyle", uiStyle);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    /**
     * Looks up the views that both layouts share and wires the two buttons; it must run before any
     * setter in onCreateDialog touches these views.
     */
    private void initNormalDialogCommon(Dialog dialog) {
        mTextTv = dialog.findViewById(R.id.tv_normal_dialog_text);
        mTextLayoutView = dialog.findViewById(R.id.sv_normal_text_view);
        mTextHintTv = dialog.findViewById(R.id.tv_normal_dialog_text_hint);
        mCancelTv = dialog.findViewById(R.id.tv_normal_dialog_cancel);
        mConfirmTv = dialog.findViewById(R.id.tv_normal_dialog_confirm);
        mTextEt = dialog.findViewById(R.id.et_normal_dialog);
        mTitleToContentView = dialog.findViewById(R.id.view_title_to_content);
        mCancelTv.setOnClickListener(mOnClickListener);
        mConfirmTv.setOnClickListener(mOnClickListener);
    }

    /**
     * Setup for the centered layout only: the title bar and the button divider exist there.
     * setButtonType runs after mDiviView is found, so the divider can be hidden when only one
     * button remains.
     */
    private void initNormalDialogOther(Dialog dialog, int buttonType, String title) {
        mTitleTv = dialog.findViewById(R.id.tv_normal_dialog_title);
        mDiviView = dialog.findViewById(R.id.v_normal_diloag_bt_divi);
        mTitlebarView = dialog.findViewById(R.id.dialog_title_ll);
        setButtonType(buttonType);
        setTitle(title);
    }

    /**
     * Runs after setDialogGravity, so its settings override that method's cancel defaults; None
     * matches no branch and leaves them as they are.
     */
    private void setModal(Dialog dialog, int modal) {
        if (modal == ModalMode.DisClick) {
            dialog.setCanceledOnTouchOutside(false);
        } else if (modal == ModalMode.DisBackAndClick) {
            dialog.setCanceledOnTouchOutside(false);
            // 设置返回键不消失
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Consuming KEYCODE_BACK keeps the dialog from cancelling; every other key
                        // passes through.
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else if (modal == ModalMode.BackAndClick) {
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * OR-ing in one flag tests whether buttonType has any other bit set. For 2: 2|2=2, so confirm
     * is hidden. For 1: 1|2=3, then 1|1=1, so cancel is hidden. For 3 neither test matches and
     * both buttons stay; 0 also hides confirm. mDiviView is null in bottom mode, hence the null
     * checks.
     */
    private void setButtonType(int buttonType) {
        if ((buttonType | DialogButtonType.TYPE_CANCEL) == DialogButtonType.TYPE_CANCEL) {
            if (mDiviView != null) {
                mDiviView.setVisibility(View.GONE);
            }
            mConfirmTv.setVisibility(View.GONE);
        } else if ((buttonType | DialogButtonType.TYPE_CONFIRM) == DialogButtonType.TYPE_CONFIRM) {
            if (mDiviView != null) {
                mDiviView.setVisibility(View.GONE);
            }
            mCancelTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored from saved state dismisses itself at once instead of showing again;
        // a failure is logged, not thrown.
        if (savedInstanceState != null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                mLog.error(Logger.getStackTrace(e));
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Must come first, because every later step looks up views inside this dialog.
        Dialog dialog = createDialog(bundle);
        initNormalDialogCommon(dialog);
        if (bundle != null) {
            int gravity = bundle.getInt("gravity");
            int buttonType = bundle.getInt("buttonType");
            // Bottom mode centres the text and makes the hint clickable so onHint can fire; the
            // title views are never looked up or set.
            if (gravity == Gravity.BOTTOM) {
                mTextGravity = Gravity.CENTER;
                mTextHintTv.setOnClickListener(mOnClickListener);
                setButtonType(buttonType);
            } else {
                initNormalDialogOther(dialog, buttonType, bundle.getString("title"));
            }

            // A body set through setBodyText before creation wins over the "text" argument.
            if (TextUtils.isEmpty(mBodyText)) {
                mBodyText = bundle.getString("text");
            }
            setHintText(bundle.getString("textHint"));
            // Applied after createDialog so it overrides the cancel defaults that setDialogGravity
            // set.
            setModal(dialog, bundle.getInt("modal"));
        } else {
            // Without arguments the dialog gets the centered layout, no title and only the cancel
            // button.
            initNormalDialogOther(dialog, DialogButtonType.TYPE_CANCEL, null);
        }
        // Replays every stored value so that setters called before the views existed take effect.
        // The text and colour setters skip empty text and negative colours, which leaves the
        // layout defaults in place.
        setBodyText(mBodyText);
        setCancelButtonText(mCancelText);
        setConfirmButtonText(mConfirmText);
        setConfirmTextColor(mConfirmTextColor);
        setCancelTextColor(mCancelTextColor);
        setTextGravity(mTextGravity);
        setEditMode(mEditMode);
        setContentLayoutVisibility(mContentVisibility);
        return dialog;
    }

    /**
     * Gravity defaults to CENTER when there are no arguments. BOTTOM picks the bottom-sheet layout
     * and style with a 0.45 dim; any other value takes the layout from getCenterLayoutId. In both
     * cases setDialogGravity then spans the full width.
     */
    private Dialog createDialog(Bundle bundle) {
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();

        Dialog dialog;
        int gravity = Gravity.CENTER;
        if (bundle != null) {
            gravity = bundle.getInt("gravity");
        }

        if (gravity == Gravity.BOTTOM) {

            View view = inflater.inflate(R.layout.dialog_normal_bottom, null);
            dialog = new Dialog(getContext(), R.style.dialog_bottom_sheet);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setDimAmount(0.45f);
        } else {
            View view = inflater.inflate(getCenterLayoutId(bundle), null);
            dialog = new Dialog(getContext(), R.style.NoTitleDialog);
            dialog.setContentView(view);
        }
        setDialogGravity(dialog, gravity);

        return dialog;
    }

    private int getCenterLayoutId(Bundle bundle) {
        return bundle == null || bundle.getInt("uiStyle") == 0 ? R.layout.dialog_normal : R.layout.dialog_normal_new;
    }

    /**
     * 当Dialog消失时，检查modal的状态，并做处理
     */
    private void handleCancelByModal() {
        // Only BackAndClick reports anything: if no button was tapped before the dismissal (a back
        // press or an outside touch), the listener gets onCancel. Nothing is reported when there
        // are no arguments or no listener.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (mOnButtonClickListener == null) {
            return;
        }

        int modal = bundle.getInt("modal");
        if (modal == ModalMode.BackAndClick && !mIsBtnClicked) {
            mOnButtonClickListener.onCancel(this);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Set before the listener check, so even a tap that no listener hears suppresses the
            // BackAndClick onCancel in onDismiss. Taps never dismiss the dialog here; that is left
            // to the listener.
            mIsBtnClicked = true;
            if (mOnButtonClickListener == null) {
                return;
            }

            int id = view.getId();
            if (id == R.id.tv_normal_dialog_cancel) {
                mOnButtonClickListener.onCancel(NormalDialogFragment.this);
            } else if (id == R.id.tv_normal_dialog_confirm) {
                mOnButtonClickListener.onConfirm(NormalDialogFragment.this);
            } else if (id == R.id.tv_normal_dialog_text_hint) {
                // Only the bottom layout's hint view has this listener.
                mOnButtonClickListener.onHint(NormalDialogFragment.this);
            }
        }
    };

    public TextView getDescribeTv() {
        return mTextTv;
    }

    /**
     * Returns "" before the views exist and after onDestroy.
     */
    public String getEditTextString() {
        if (mTextEt != null) {
            return mTextEt.getText().toString();
        }
        return "";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, whether by tap, back key or outside touch; handleCancelByModal
        // decides whether it counts as a cancel.
        handleCancelByModal();
    }

    public NormalDialogFragment setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    /**
     * Null is ignored and keeps the previous text. Empty text is stored, but the "text" argument
     * replaces it at creation.
     */
    public NormalDialogFragment setBodyText(CharSequence text) {
        if (text == null) {
            return this;
        }
        mBodyText = text;
        if (mTextTv != null) {
            mTextTv.setText(text);
        }
        return this;
    }

    /**
     * A null or empty title hides the whole title bar. The title views come from
     * initNormalDialogOther, so this works with the centered layout.
     */
    public NormalDialogFragment setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitlebarView.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        } else {
            mTitleTv.setVisibility(View.GONE);
            mTitlebarView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Empty text is ignored, which keeps the layout's label.
     */
    public NormalDialogFragment setCancelButtonText(String str) {
        if (StringUtils.isEmpty(str)) {
            return this;
        }
        mCancelText = str;
        if (mCancelTv != null) {
            mCancelTv.setText(str);
        }
        return this;
    }

    /**
     * color is a colour resource id, resolved through getColorStateList. Negative values,
     * including the default -1, leave the layout's colour.
     */
    public NormalDialogFragment setCancelTextColor(int color) {
        this.mCancelTextColor = color;
        if (mCancelTv != null && mCancelTextColor >= 0) {
            mCancelTv.setTextColor(getResources().getColorStateList(mCancelTextColor));
        }
        return this;
    }

    public NormalDialogFragment setConfirmButtonText(CharSequence str) {
        if (StringUtils.isEmpty(str)) {
            return this;
        }
        mConfirmText = str;
        if (mConfirmTv != null) {
            mConfirmTv.setText(str);
        }
        return this;
    }

    public NormalDialogFragment setConfirmTextColor(int color) {
        this.mConfirmTextColor = color;
        if (mConfirmTv != null && mConfirmTextColor >= 0) {
            mConfirmTv.setTextColor(getResources().getColorStateList(mConfirmTextColor));
        }
        return this;
    }

    public NormalDialogFragment setTextGravity(int gravity) {
        this.mTextGravity = gravity;
        if (mTextTv != null) {
            mTextTv.setGravity(gravity);
        }
        return this;
    }

    /**
     * Edit mode shows the input box and the text container, and hides the body text and the hint
     * only when they are empty. Turning it off hides the input and shows the body text again.
     * Before the views exist only the flag is stored, and onCreateDialog replays it.
     */
    public NormalDialogFragment setEditMode(boolean editable) {
        this.mEditMode = editable;
        if (mTextEt != null) {
            if (mEditMode) {
                mTextLayoutView.setVisibility(View.VISIBLE);
                mTextEt.setVisibility(View.VISIBLE);
                if (mTextTv.getText() == null || "".equals(mTextTv.getText().toString())) {
                    mTextTv.setVisibility(View.GONE);
                }
                if (mTextHintTv.getText() == null || ("".equals(mTextHintTv.getText().toString()))) {
                    mTextHintTv.setVisibility(View.GONE);
                }
            } else {
                mTextEt.setVisibility(View.GONE);
                mTextTv.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * An empty hint is ignored, which leaves the hint view as the layout has it; a non-empty hint
     * is set and made visible.
     */
    public NormalDialogFragment setHintText(String str) {
        if (StringUtils.isEmpty(str)) {
            return this;
        }
        if (mTextHintTv != null) {
            mTextHintTv.setText(str);
            mTextHintTv.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The title-to-content spacer takes the opposite state: any value other than VISIBLE, for
     * example GONE, shows the spacer.
     */
    public NormalDialogFragment setContentLayoutVisibility(int visibility) {
        this.mContentVisibility = visibility;
        if (mTextLayoutView != null) {
            mTextLayoutView.setVisibility(visibility);
            mTitleToContentView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onDestroy() {
        // Drops the listener and the view references, so the destroyed fragment no longer holds
        // them.
        mOnButtonClickListener = null;
        mTitleTv = null;
        mTextTv = null;
        mTextLayoutView = null;
        mCancelTv = null;
        mConfirmTv = null;
        mTextHintTv = null;
        mDiviView = null;
        mTextEt = null;
        mTitlebarView = null;
        super.onDestroy();
    }

    /**
     * Makes the dialog cancelable by back and by outside touch, and sizes the window to full width
     * and content height at the given gravity. setModal may then tighten the cancel behaviour.
     */
    protected void setDialogGravity(Dialog dialog, int gravity) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }

}
