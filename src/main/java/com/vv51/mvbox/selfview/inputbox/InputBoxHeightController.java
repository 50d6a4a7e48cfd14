/*
 * Keeps the layout steady when the input area switches between the soft keyboard and an in-page
 * panel (m_vInput, which holds the expressions view) below a top content area. showIMM and
 * closeIMM switch between the two modes, transition picks one from m_bShowInput, and closeAll
 * hides both. Each switch may first measure where the top area ends on screen. The keyboard-mode
 * measurement goes into m_iInputSoftHeight and the panel-mode one into m_iInputViewHeight, and
 * checkView grows or shrinks the panel by their difference. An optional global-layout listener
 * spots the keyboard appearing or vanishing through the window's visible frame. The static fields
 * are shared by every instance.
 */
package com.vv51.mvbox.selfview.inputbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.SoftInputStateEvent;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送输入弹出表情高度调整
 */
public class InputBoxHeightController {
    /**
     * Shared by all instances; when true, the soft-input mode setters may choose ADJUST_RESIZE,
     * otherwise they always apply ADJUST_PAN.
     */
    public static boolean m_bIsChatPage = false;
    private final Logger vvLog = Logger.create(this.getClass().getName());
    private final ViewGroup m_vTop;
    private final ViewGroup m_vInput;
    private final View m_vShowInput;
    private final Activity mActivity;
    private final ViewGroup mExpressions;
    private Window mWindow;
    /**
     * Gates the measuring steps in showIMM and closeIMM; toggled only by openControl and
     * closeControl.
     */
    private boolean m_bOpenControl = false;
    /**
     * True after showIMM or closeIMM and false after closeAll, meaning either the keyboard or the
     * panel is active.
     */
    private boolean m_bIsVisibility = false;
    /**
     * True in keyboard mode and false in panel mode; it starts true and closeAll resets it to
     * true, so the first transition opens the panel.
     */
    private boolean m_bShowInput = true;
    /**
     * Screen y where the top area ends while the keyboard is shown; -1 until measured; static, so
     * it carries over between instances.
     */
    private static int m_iInputSoftHeight = -1;
    /**
     * Screen y where the top area ends while the panel is shown; -1 until measured.
     */
    private static int m_iInputViewHeight = -1;
    /**
     * Last difference applied to the panel's height; checkView skips a repeat of the same value.
     */
    private int m_iViewHeightDiff = 0;
    private OnViewHeightListener mOnViewHeightListener;
    /**
     * Enables the global-layout listener; only the constructors taking isListerSoftKeybord set it.
     */
    private boolean needListerSoftKeybord = false;
    private OnSoftWindowChange mOnSoftWindowChange;
    private View mSelectMore;
    /**
     * Static; transition sets it false after switching the window to pan, so the next showIMM
     * keeps the panel under the keyboard. Listener constructors and closeAll reset it to true.
     */
    private static boolean isSoftInputAdjustResize = true;
    /**
     * Runtime guard for the listener; cleared by unRegisterOnGlobalLayoutListener so a pending
     * delayed registration or a queued callback does nothing.
     */
    private boolean isListenSoftKeyBord;

    /**
     * 为 true 时不修改窗口的软键盘模式
     */
    private boolean mSkipWindowSet = false;

    /**
     * Sets no soft-input mode and registers no listener; the skip flag is only stored for later
     * mode changes.
     */
    public InputBoxHeightController(Activity activity, ViewGroup top, ViewGroup input, View showInput, boolean skipWindowSet) {
        mActivity = activity;
        mWindow = activity.getWindow();
        m_vTop = top;
        m_vInput = input;
        mExpressions = input.findViewById(R.id.rl_my_chat_expressions);
        // mSelectMore is looked up in the top area's parent and stays null without one; the checks
        // treat null as not visible.
        if (top.getParent() != null) {
            mSelectMore = ((ViewGroup) top.getParent()).findViewById(R.id.rl_my_chat_select_more);
        }
        m_vShowInput = showInput;
        mSkipWindowSet = skipWindowSet;
    }

    /**
     * Applies the static mode setter at once, so mSkipWindowSet has no effect here.
     */
    public InputBoxHeightController(Activity activity, ViewGroup top, ViewGroup input, View showInput) {
        mActivity = activity;
        mWindow = activity.getWindow();
        m_vTop = top;
        m_vInput = input;
        mExpressions = input.findViewById(R.id.rl_my_chat_expressions);
        if (top.getParent() != null) {
            mSelectMore = ((ViewGroup) top.getParent()).findViewById(R.id.rl_my_chat_select_more);
        }
        m_vShowInput = showInput;
        setSoftInputModeOfShow(mWindow);
    }

    public InputBoxHeightController(Activity activity, Window window, ViewGroup top, ViewGroup input, View showInput) {
        mActivity = activity;
        mWindow = window;
        m_vTop = top;
        m_vInput = input;
        mExpressions = input.findViewById(R.id.rl_my_chat_expressions);
        if (top.getParent() != null) {
            mSelectMore = ((ViewGroup) top.getParent()).findViewById(R.id.rl_my_chat_select_more);
        }
        m_vShowInput = showInput;
        setSoftInputModeOfShow(mWindow);
    }

    /**
     * Registers the listener but sets no window mode here; mSkipWindowSet is assigned last and
     * only affects later calls.
     */
    public InputBoxHeightController(Activity activity, Window window, ViewGroup top, ViewGroup input, View showInput,
                                    boolean isListerSoftKeybord, boolean skipWindowSet) {
        mActivity = activity;
        if (window == null) {
            mWindow = activity.getWindow();
        } else {
            mWindow = window;
        }
        m_vTop = top;
        m_vInput = input;
        mExpressions = input.findViewById(R.id.rl_my_chat_expressions);
        if (top.getParent() != null) {
            mSelectMore = ((ViewGroup) top.getParent()).findViewById(R.id.rl_my_chat_select_more);
        }
        m_vShowInput = showInput;
        needListerSoftKeybord = isListerSoftKeybord;
        // Writing the static flag also resets it for every other live instance.
        isSoftInputAdjustResize = true;
        registerOnGlobalLayoutListener();
        vvLog.log("isSoftInputAdjustResize:" + isSoftInputAdjustResize);
        mSkipWindowSet = skipWindowSet;
    }

    /**
     * @param activity //上下文对象
     * @param window   //当前窗口对象
     * @param top      //上部内容区
     * @param input    //输入区
     * @param showInput//键盘输入框
     * @param isListerSoftKeybord//是否监听键盘变化
     */
    public InputBoxHeightController(Activity activity, Window window, ViewGroup top, ViewGroup input, View showInput,
                                    boolean isListerSoftKeybord) {
        // needListerSoftKeybord is assigned before setSoftInputModeOfShowInner runs, because that
        // method reads it; on a chat page this call also hides the panel.
        mActivity = activity;
        if (window == null) {
            mWindow = activity.getWindow();
        } else {
            mWindow = window;
        }
        m_vTop = top;
        m_vInput = input;
        mExpressions = input.findViewById(R.id.rl_my_chat_expressions);
        if (top.getParent() != null) {
            mSelectMore = ((ViewGroup) top.getParent()).findViewById(R.id.rl_my_chat_select_more);
        }
        m_vShowInput = showInput;
        needListerSoftKeybord = isListerSoftKeybord;
        isSoftInputAdjustResize = true;
        setSoftInputModeOfShowInner(mWindow);
        registerOnGlobalLayoutListener();
        vvLog.log("isSoftInputAdjustResize:" + isSoftInputAdjustResize);
    }

    /**
     * No-op unless listening was requested. The listener is attached 500 ms later, and an
     * unregister within that window makes the delayed task return early.
     */
    private void registerOnGlobalLayoutListener() {
        if (!needListerSoftKeybord)
            return;
        isListenSoftKeyBord = true;
        final ViewGroup vInput = m_vInput;
        vInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isListenSoftKeyBord)
                    return;
                // Removing before adding keeps a single registration, since showIMM calls this on
                // every keyboard show.
                m_vInput.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                m_vInput.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                vvLog.log("registerOnGlobalLayoutListener" + isListenSoftKeyBord);
            }
        }, 500);

    }

    private void unRegisterOnGlobalLayoutListener() {
        // The flag is cleared first so any callback already queued returns at its own guard.
        isListenSoftKeyBord = false;
        m_vInput.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        vvLog.log("unRegisterOnGlobalLayoutListener" + isListenSoftKeyBord);
    }

    /**
     * Pan mode leaves the layout height unchanged when the keyboard appears; transition uses it
     * once both heights match.
     */
    public static void setSoftInputModeOfHide(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                // 键盘隐藏
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Static variant that ignores mSkipWindowSet and any instance state.
     */
    public static void setSoftInputModeOfShow(Window window) {
        if (m_bIsChatPage) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//UI布局调整方向
        } else {
            //底部布局不变
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    // 键盘隐藏
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // UI布局调整方向
        }
    }

    /**
     * On a chat page, pan is chosen only when listening and resize was turned off by transition.
     * Otherwise resize is chosen and the panel is hidden first. mSkipWindowSet skips only the
     * window call, not the panel hiding.
     */
    public void setSoftInputModeOfShowInner(Window window) {
        if (m_bIsChatPage) {
            int flag = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            if (needListerSoftKeybord && !isSoftInputAdjustResize) {
                //底部布局不变，即键盘下方的默认为表情键盘
                flag = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
                //UI布局不变
            } else {
                if (m_vInput != null && m_vInput.getVisibility() == View.VISIBLE) {
                    m_vInput.setVisibility(View.GONE);
                }
            }
            if (mSkipWindowSet)
                return;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | flag);//UI布局调整方向
        } else {
            if (mSkipWindowSet)
                return;
            //底部布局不变
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    // 键盘隐藏
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // UI布局调整方向
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Example: root height 2000 and visible bottom 1200 give a difference of 800, above
            // 2000 / 4 = 500, so the keyboard counts as shown and 1200 is stored. A difference of
            // 100 counts as hidden.
            vvLog.log("onGlobalLayout" + isListenSoftKeyBord);
            if (!isListenSoftKeyBord)
                return;
            //当键盘弹出隐藏的时候会 调用此方法。
            Rect r = new Rect();
            //获取当前界面可视部分
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
            //计算这几个距离来判断键盘是否弹出
            int heightDifference = screenHeight - r.bottom;
            vvLog.log("screenHeight:" + screenHeight + "heightDifference:" + heightDifference + "bottom:" + r.bottom);
            boolean isSoftKeyboardShowing = heightDifference > screenHeight / 4;
            if (isSoftKeyboardShowing)
                m_iInputSoftHeight = r.bottom;
            // With a positive difference and the panel visible, a hidden keyboard stops listening
            // and closes everything; a shown one re-measures. A zero difference or a hidden panel
            // only stops listening.
            if (heightDifference > 0 && (m_vInput == null || m_vInput.getVisibility() == View.VISIBLE)) {
                vvLog.log("screenHeight:" + screenHeight + "heightDifference:" + heightDifference + "visible:"
                        + isSoftKeyboardShowing);
                if (!isSoftKeyboardShowing) {
                    unRegisterOnGlobalLayoutListener();
                    closeAll();
                } else {
                    checkInputSoft();
                }
                if (mOnSoftWindowChange != null) {
                    mOnSoftWindowChange.onSoftChange(isSoftKeyboardShowing);
                }
                return;
            } else {
                unRegisterOnGlobalLayoutListener();
            }

        }
    };

    public void closeControl() {
        m_bOpenControl = false;
    }

    public void openControl() {
        m_bOpenControl = true;

    }

    /**
     * Whether keyboard or panel mode is active.
     */
    public boolean isVisibility() {
        return m_bIsVisibility;
    }

    /**
     * True in keyboard mode, false in panel mode.
     */
    public boolean isIMM() {
        return m_bShowInput;
    }

    public void setOnViewHeightListener(OnViewHeightListener onViewHeightListener) {
        mOnViewHeightListener = onViewHeightListener;
    }

    /**
     * 关闭键盘
     */
    public void closeIMM() {
        // Listening stops first so the keyboard hiding below is not read as a close that calls
        // closeAll.
        unRegisterOnGlobalLayoutListener();
        if (m_bOpenControl) {
            vvLog.log("close IMM m_bIsVisibility:" + m_bIsVisibility + "m_bShowInput:" + m_bShowInput);
            // With control open, a repeat call already in panel mode returns early. Otherwise the
            // keyboard-mode position is measured while the keyboard is still up, or, when
            // inactive, the panel position is predicted.
            if (m_bIsVisibility) {
                if (!m_bShowInput)
                    return;
                checkInputSoft();
            } else {
                checkGoneInputView();
            }
        }
        m_bIsVisibility = true;
        m_bShowInput = false;
        // 显示输入表情
        if (!m_vShowInput.isFocused()) {
            m_vShowInput.setFocusable(true);
            m_vShowInput.requestFocus();
        }
        // The panel is made visible at once, and the keyboard is hidden 100 ms later while focus
        // stays on the text field.
        m_vInput.setVisibility(View.VISIBLE);
        vvLog.log("show exper:" + m_vInput.getHeight());
        // 关闭键盘
        m_vInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeIMM(mActivity, m_vShowInput);
            }
        }, 100);
        vvLog.log("closeIMM ok " + m_iInputSoftHeight);
    }

    /**
     * 开始键盘
     */
    public void showIMM() {
        // Mirror of closeIMM: with control open, a repeat call in keyboard mode returns early,
        // otherwise the panel-mode position is measured while the panel is still visible.
        if (m_bOpenControl) {
            if (m_bIsVisibility) {
                if (m_bShowInput)
                    return;
                checkInputView();
            } else {
                checkGoneInputView();
            }
        }
        vvLog.log("showIMM m_bIsVisibility" + m_bIsVisibility + "m_bShowInput:" + m_bShowInput);
        m_bIsVisibility = true;
        m_bShowInput = true;
        // 显示键盘
        if (!m_vShowInput.isFocused()) {
            m_vShowInput.setFocusable(true);
            m_vShowInput.requestFocus();
        }
        m_vInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                vvLog.log("showIMM needListerSoftKeybord"+needListerSoftKeybord+"isSoftInputAdjustResize:"+isSoftInputAdjustResize);
                // The panel is kept only when listening with resize turned off, so it stays behind
                // the keyboard. Then the mode is reapplied, the keyboard is forced open and
                // listening restarts.
                if (!needListerSoftKeybord||isSoftInputAdjustResize) {
                    m_vInput.setVisibility(View.GONE);
                }
                setSoftInputModeOfShowInner(mWindow);
                showIMM(mActivity, m_vShowInput);
                registerOnGlobalLayoutListener();
            }
        }, 100);
        vvLog.log("showIMM ok " + m_iInputViewHeight);
    }

    /**
     * Hides the keyboard attached to the view's window token.
     */
    public static void closeIMM(Context context, View v) {
        ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED opens the keyboard even without an explicit user request.
     */
    public static void showIMM(Context context, View v) {
        ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(v,
                InputMethodManager.SHOW_FORCED);
    }

    /**
     * 输入区可见时，按上部内容区底部位置校正输入区高度
     */
    private void checkInputView() {
        // Skipped while the select-more view or a hidden panel would make the measurement
        // meaningless.
        if (mSelectMore != null && mSelectMore.getVisibility() == View.VISIBLE) {
            vvLog.log("checkInputView return");
            return;
        }
        if (m_vInput.getVisibility() != View.VISIBLE) {
            vvLog.log("checkInputView return1");
            return;
        }
        int[] t = new int[2];
        m_vTop.getLocationOnScreen(t);
        // Example: top area at y 100 with height 1100 ends at 1200.
        int tSoftHeight = t[1] + m_vTop.getHeight();
        vvLog.logFormat("checkInputView m_iInputSoftHeight=%d, tSoftHeight=%d", m_iInputSoftHeight, tSoftHeight);
        // Re-runs checkView when the stored value is unset or disagrees with either the new
        // measurement or the keyboard value.
        if (m_iInputViewHeight == -1 || m_iInputViewHeight != tSoftHeight
                || m_iInputViewHeight != m_iInputSoftHeight) {
            m_iInputViewHeight = tSoftHeight;
            checkView();
        }
    }


    private void checkGoneInputView() {
        // Returns only when the expressions view exists and is not visible.
        if (mExpressions != null && mExpressions.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] t = new int[2];
        m_vTop.getLocationOnScreen(t);
        // Predicts where the top area will end from layout params. Example: y 100, top params
        // 1500, panel params 300 give 1300. This is meaningful only when both params hold pixel
        // sizes.
        int tSoftHeight = t[1] + m_vTop.getLayoutParams().height - m_vInput.getLayoutParams().height;
        vvLog.logFormat("checkGoneInputView t[1]=%d, m_vTop=%d, m_vInput=%d", t[1], m_vTop.getLayoutParams().height,
                m_vInput.getLayoutParams().height);
        vvLog.logFormat("checkGoneInputView m_iInputSoftHeight=%d, tSoftHeight=%d", m_iInputSoftHeight, tSoftHeight);
        if (m_iInputViewHeight == -1 || m_iInputViewHeight != tSoftHeight) {
            m_iInputViewHeight = tSoftHeight;
            checkView();
        }
    }

    /**
     * Same measurement as checkInputView, but taken while the keyboard is shown and stored as the
     * keyboard value.
     */
    private void checkInputSoft() {
        if (mSelectMore != null && mSelectMore.getVisibility() == View.VISIBLE) {
            vvLog.log("checksoft return");
            return;
        }
        int[] t = new int[2];
        m_vTop.getLocationOnScreen(t);
        int tSoftHeight = t[1] + m_vTop.getHeight();
        vvLog.logFormat("checkInputSoft m_vTop=%d, m_vTopHeight=%d", t[1], m_vTop.getHeight());
        vvLog.logFormat("checkInputSoft m_iInputSoftHeight=%d, tSoftHeight=%d", m_iInputSoftHeight, tSoftHeight);
        if (m_iInputSoftHeight == -1 || m_iInputSoftHeight != tSoftHeight
                || m_iInputViewHeight != m_iInputSoftHeight) {
            m_iInputSoftHeight = tSoftHeight;
            checkView();
        }
    }

    private void checkView() {
        vvLog.log("checkView " + m_iInputSoftHeight + " " + m_iInputViewHeight + " " + m_iViewHeightDiff);
        // Both positions must be known and nonzero.
        if (m_iInputSoftHeight == -1 || m_iInputViewHeight == -1 || m_iInputSoftHeight == 0 || m_iInputViewHeight == 0)
            return;
        // Example: panel position 1200 and keyboard position 1150 give 50, so the panel grows 50
        // px and the top area ends at 1150 in both modes.
        int tDiff = m_iInputViewHeight - m_iInputSoftHeight;
        if (m_iViewHeightDiff == tDiff)
            return;
        // Rejects differences beyond half the panel's measured height, e.g. beyond ±300 for a 600
        // px panel. With a measured height of 0, every nonzero difference is rejected.
        if (tDiff > m_vInput.getHeight() / 2 || tDiff < -m_vInput.getHeight() / 2)
            return;
        ViewGroup.LayoutParams tParams = m_vInput.getLayoutParams();
        int screenHeight = DensityUtil.getScreenHeight(VVApplication.getApplicationLike());
        if (screenHeight > 0) {
            //判断防止输入框过大遮挡主布局
            if (tParams.height + tDiff > screenHeight / 2) {
                vvLog.log("screenHeight:" + screenHeight + "height:" + tParams.height + "tViewDiff:" + tDiff);
                return;
            }
        }
        //wrap_content 为-2
        if (tParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return;
        }
        // The difference is recorded only when actually applied, so a rejected value can be tried
        // again later.
        m_iViewHeightDiff = tDiff;
        tParams.height += tDiff;
        m_vInput.setLayoutParams(tParams);
        vvLog.log("checkView " + m_iInputSoftHeight + " " + m_iInputViewHeight + " " + m_iViewHeightDiff);
        if (mOnViewHeightListener != null) {
            mOnViewHeightListener.onHeightDiff(tDiff);
        }
    }

    /**
     * Resets to the inactive, keyboard-first state and hides both. It does not unregister the
     * listener; the listener path does that before calling here.
     */
    public void closeAll() {
        m_bIsVisibility = false;
        m_bShowInput = true;
        // 关闭输入表情
        m_vInput.setVisibility(View.GONE);
        // 关闭键盘
        closeIMM(mActivity, m_vShowInput);
        // Resize is restored, so the next mode application hides the panel again on a chat page.
        isSoftInputAdjustResize = true;
        setSoftInputModeOfShowInner(mWindow);
    }

    public void transition() {
        if (m_bShowInput) {
            closeIMM();
            // Once both positions are known and equal, the window switches to pan so the next
            // keyboard show keeps the panel's height in place.
            if (m_iInputViewHeight == m_iInputSoftHeight && m_iInputViewHeight > 0) {
                isSoftInputAdjustResize = false;
                if (!mSkipWindowSet)
                    setSoftInputModeOfHide(mWindow);//layout高度不变
            }
            // Posts 0 after switching to the panel and 1 before switching to the keyboard.
            EventBus.getDefault().post(new SoftInputStateEvent(0));
        } else {
            EventBus.getDefault().post(new SoftInputStateEvent(1));
            showIMM();
        }
    }

    public OnSoftWindowChange getOnSoftWindowChange() {
        return mOnSoftWindowChange;
    }

    /**
     * The listener is called from the global-layout listener with whether the keyboard is shown.
     */
    public void setOnSoftWindowChange(OnSoftWindowChange listener) {
        this.mOnSoftWindowChange = listener;
    }

    public interface OnSoftWindowChange {
        void onSoftChange(boolean status);
    }

    public interface OnViewHeightListener {
        /**
         * Receives the pixel amount just added to the panel's layout height; it can be negative.
         */
        void onHeightDiff(int tViewDiff);
    }

    /**
     * Changes only the window used for later mode changes; keyboard detection still reads the
     * activity's window.
     */
    public void setWindow(Window mWindow) {
        this.mWindow = mWindow;
    }
}
