/*
 * A TextView that shows long text cut to a few lines with a tappable expand hint, and shows the
 * full text with a shrink hint once expanded. setText stores the converted text in mOriginText,
 * and getText returns it. The displayed text is rebuilt in onDraw by calculationNewText and
 * adjustEllipsizeEndText, and a cached width (m_MeasureWidth) stops that rebuild from running
 * again until the width changes or resetAriables clears it. A tap on the hint reaches toggle
 * through the TouchableSpan that LinkTouchMovementMethod finds, or through the view's own click
 * listener. toggle flips mCurrState and sets the text again so that the line limit and the hint
 * are applied anew. An optional long-press popup offers a copy action.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.base.ui.EllipsizeTextViewCommon;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;

import java.lang.reflect.Field;

import logging.Logger;
import expression.ExpressionManager;

public class ExpandableTextViewEx extends EllipsizeTextViewCommon {

    // region DebugSwitch
    private static final boolean ENABLE_CLICK_EXPAND_EVENT = true;
    private static final boolean EXPAND_ENABLE = true;
    // endregion

    // region private static const
    private static final String CLASS_NAME_VIEW = "android.view.View";
    private static final String CLASS_NAME_LISTENER_INFO = "android.view.View$ListenerInfo";

    private static final boolean TOGGLE_ENABLE = true;
    private static final boolean SHOW_TO_EXPAND_HINT = true;
    private static final boolean SHOW_TO_SHRINK_HINT = true;
    /**
     * Default line limit in shrink state, used unless the etv_MaxLinesOnShrink attribute gives
     * another.
     */
    private static final int MAX_LINES_ON_SHRINK = 2;

    private static final int TO_EXPAND_HINT_COLOR = 0xFF3498DB;
    private static final int TO_SHRINK_HINT_COLOR = 0xFFE74C3C;

    private static final int TO_EXPAND_HINT_COLOR_BG_PRESSED = 0x55999999;

    private static final int TO_SHRINK_HINT_COLOR_BG_PRESSED = 0x55999999;

    private static final String ELLIPSIS_HINT = "... ";
    private static final String GAP_TO_EXPAND_HINT = "";
    private static final String GAP_TO_SHRINK_HINT = "";
    // endregion

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static Logger sLog = Logger.getLogger(ExpandableTextViewEx.class);

    /**
     * When true, init installs ExpandableClickListener as the view's click listener, so a tap
     * anywhere on the view toggles.
     */
    private boolean mToggleEnable;

    private boolean mShowToExpandHint;
    private boolean mShowToShrinkHint;

    /**
     * Number of lines kept in shrink state; adjustEllipsizeEndText cuts the text at the start of
     * the last of these lines.
     */
    private int mMaxLinesOnShrink;
    /**
     * Line limit set through setMaxLines; init falls back to mMaxLinesOnShrink when it is still 0.
     */
    private int mMaxLines;
    private int mToExpandHintColor;
    private int mToShrinkHintColor;

    private int mToExpandHintColorBgPressed;
    private int mToShrinkHintColorBgPressed;

    private boolean mToExpandHintBold;
    private boolean mToShrinkHintBold;
    /**
     * STATE_SHRINK or STATE_EXPAND; it picks the line limit in changeMaxLines, the rebuild branch
     * in calculationNewText and the hint colours in updateDrawState.
     */
    private int mCurrState;

    private String mEllipsisHint;
    private String mToExpandHint;
    private String mToShrinkHint;
    private String mGapToExpandHint = GAP_TO_EXPAND_HINT;
    private String mGapToShrinkHint = GAP_TO_SHRINK_HINT;

    /**
     * Text from the last non-null setText after expression conversion, without any hint; every
     * rebuild starts from it.
     */
    private CharSequence mOriginText;

    private OnExpandListener mOnExpandListener;

    /**
     * 控制是否可以进入展开状态，false为不能，true为能。对于列表类控件，执行Expand时要谨慎
     */
    private boolean mExpandEnable;

    private TextView.BufferType mBufferType;

    private boolean mEnableClickExpandEvent;

    private Layout mLayout;

    private TextPaint mTextPaint;

    private ExpandableClickListener mExpandableClickListener;

    private TouchableSpan mTouchableSpan;

    /**
     * Line count of the layout, recorded only when the expanded text is rebuilt.
     */
    private int mTextLineCount;

    //显示文本
    private CharSequence mFrontLineText;

    //最后一次测量时的宽度
    private float m_lastWidth;

    //该文本宽度
    private float m_MeasureWidth;

    /**
     * When set, the expanded rebuild empties mToShrinkHint itself, so the hint stays empty on
     * later rebuilds too.
     */
    private boolean mEnableToShrink;

    /**
     * Set to true before each touch is passed on; LinkTouchMovementMethod clears it so
     * onTouchEvent can report the touch as not consumed.
     */
    private boolean mTouchClickFlag;

    private OnCopyListener onCopyListener;

    public interface OnCopyListener {
        void onCopy();
    }

    /**
     * The three constructors set the same defaults before initAttr, so XML attributes override
     * them; init then fills in any hint left empty.
     */
    public ExpandableTextViewEx(Context context) {

        super(context);
        mGapToExpandHint = GAP_TO_EXPAND_HINT;
        mGapToShrinkHint = GAP_TO_SHRINK_HINT;
        mToggleEnable = TOGGLE_ENABLE;
        mShowToExpandHint = SHOW_TO_EXPAND_HINT;
        mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
        mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
        mToExpandHintColor = TO_EXPAND_HINT_COLOR;
        mToShrinkHintColor = TO_SHRINK_HINT_COLOR;
        mToExpandHintColorBgPressed = TO_EXPAND_HINT_COLOR_BG_PRESSED;
        mToShrinkHintColorBgPressed = TO_SHRINK_HINT_COLOR_BG_PRESSED;
        mCurrState = STATE_SHRINK;
        mExpandEnable = EXPAND_ENABLE;
        mOriginText = "";

        mBufferType = BufferType.NORMAL;
        mEnableClickExpandEvent = ENABLE_CLICK_EXPAND_EVENT;
        mToExpandHintBold = false;
        mToShrinkHintBold = false;
        mTextLineCount = -1;
        mMaxLines = 0;
        mFrontLineText = "";
        m_lastWidth = 0;
        m_MeasureWidth = -1;
        mTouchClickFlag = false;
        initAttr(context, null);
        init();
    }

    public ExpandableTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGapToExpandHint = GAP_TO_EXPAND_HINT;
        mGapToShrinkHint = GAP_TO_SHRINK_HINT;
        mToggleEnable = TOGGLE_ENABLE;
        mShowToExpandHint = SHOW_TO_EXPAND_HINT;
        mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
        mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
        mToExpandHintColor = TO_EXPAND_HINT_COLOR;
        mToShrinkHintColor = TO_SHRINK_HINT_COLOR;
        mToExpandHintColorBgPressed = TO_EXPAND_HINT_COLOR_BG_PRESSED;
        mToShrinkHintColorBgPressed = TO_SHRINK_HINT_COLOR_BG_PRESSED;
        mCurrState = STATE_SHRINK;
        mExpandEnable = EXPAND_ENABLE;
        mOriginText = "";
        mBufferType = BufferType.NORMAL;
        mEnableClickExpandEvent = ENABLE_CLICK_EXPAND_EVENT;
        mToExpandHintBold = false;
        mToShrinkHintBold = false;
        mTextLineCount = -1;
        mMaxLines = 0;
        mFrontLineText = "";
        m_lastWidth = 0;
        m_MeasureWidth = -1;
        mTouchClickFlag = false;

        //获取属性值
        initAttr(context, attrs);
        init();
    }

    public ExpandableTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        mGapToExpandHint = GAP_TO_EXPAND_HINT;
        mGapToShrinkHint = GAP_TO_SHRINK_HINT;
        mToggleEnable = TOGGLE_ENABLE;
        mShowToExpandHint = SHOW_TO_EXPAND_HINT;
        mShowToShrinkHint = SHOW_TO_SHRINK_HINT;
        mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
        mToExpandHintColor = TO_EXPAND_HINT_COLOR;
        mToShrinkHintColor = TO_SHRINK_HINT_COLOR;
        mToExpandHintColorBgPressed = TO_EXPAND_HINT_COLOR_BG_PRESSED;
        mToShrinkHintColorBgPressed = TO_SHRINK_HINT_COLOR_BG_PRESSED;
        mCurrState = STATE_SHRINK;
        mExpandEnable = EXPAND_ENABLE;
        mOriginText = "";
        mBufferType = BufferType.NORMAL;
        mEnableClickExpandEvent = ENABLE_CLICK_EXPAND_EVENT;
        mToExpandHintBold = false;
        mToShrinkHintBold = false;
        mTextLineCount = -1;
        mMaxLines = 0;
        mFrontLineText = "";
        m_lastWidth = 0;
        m_MeasureWidth = -1;
        mTouchClickFlag = false;

        //获取属性值
        initAttr(context, attrs);
        init();
    }

    /**
     * ==============================================================
     * For overrides for TextView
     * ==============================================================
     */
    @Override
    public CharSequence getText() {
        // Returns the stored text without the appended ellipsis or hint, so callers never see the
        // display-only additions.
        return mOriginText;
    }

    /**
     * Each draw with a known width turns off the platform ellipsis and rebuilds the shown text;
     * the width cache in calculationNewText keeps this from recomputing on every frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        sLog.log("ExpandableTextViewEx::onDraw");

        if(getMeasuredWidth() > 0) {
            super.setEllipsize(null);
            calculationNewText();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    //TODO  ---关于对setText的处理策略(记录原始text,原始text+后面的hint，显示的最终文本)
    public void resetText(CharSequence mFrontLineText, BufferType bufferType) {
        // Shows the given text through TextView directly and leaves mOriginText untouched, so
        // getText still returns the text without hints.
        sLog.logFormat("ExpandableTextViewEx::resetText %s:", mFrontLineText);
        super.setText(mFrontLineText, bufferType);
    }

    /**
     * A null value shows empty text and keeps the old mOriginText. Otherwise the line limit for
     * the current state is applied first, the content is converted at the current text size, and
     * resetAriables shows it and clears the width cache so the next draw rebuilds the hint.
     */
    @Override
    public void setText(CharSequence content, BufferType type) {
        sLog.logFormat("ExpandableTextViewEx::setText %s:", content);
        if(content==null){
            super.setText("", type);
            return;
        }
        changeMaxLines();
        mOriginText = ExpressionManager.getInstance(getContext()).convertExpression(content, (int) this.getTextSize(), this.getTextSize());
        resetAriables();
        mFrontLineText = content;
    }

    public void setText(String text) {
        sLog.logFormat("ExpandableTextViewEx:call setText content:%s:,mCurrState:%d", text, mCurrState);
        // The comparison is with the converted text, so it matches only when conversion left the
        // string unchanged; an equal string causes no reset.
        if (text != null && text.equals(mOriginText.toString())) {
            return;
        }
        setText(text, mBufferType);
    }

    /**
     * Reads the listener set through setOnClickListener by reflection. From API 14 it sits inside
     * View's ListenerInfo object, and before that it is a field of View.
     */
    public View.OnClickListener getOnClickListener(View view) {
        View.OnClickListener onClickListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            onClickListener = getOnClickListenerV14(view);
        } else {
            onClickListener = getOnClickListenerV(view);
        }
        return onClickListener;
    }

    /**
     * Any reflection failure is logged and the method returns null.
     */
    private View.OnClickListener getOnClickListenerV(View view) {
        View.OnClickListener onClickListener = null;
        Class classViewTemp = null;
        Field field = null;
        try {
            classViewTemp = Class.forName(CLASS_NAME_VIEW);
            field = classViewTemp.getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            onClickListener = (View.OnClickListener) field.get(view);
        } catch (Exception e) {
            sLog.logException(e);
        }
        return onClickListener;
    }

    /**
     * A null ListenerInfo, meaning no listeners were ever set, leaves the result null without
     * throwing.
     */
    private View.OnClickListener getOnClickListenerV14(View view) {
        View.OnClickListener onClickListener = null;
        Class classViewTemp = null;
        Field field = null;
        Object listenerInfo = null;
        try {
            classViewTemp = Class.forName(CLASS_NAME_VIEW);
            field = classViewTemp.getDeclaredField("mListenerInfo");
            if (field != null) {
                field.setAccessible(true);
                listenerInfo = field.get(view);
            }

            Class classListenerInfoTemp;
            classListenerInfoTemp = Class.forName(CLASS_NAME_LISTENER_INFO);
            field = classListenerInfoTemp.getDeclaredField("mOnClickListener");
            if (field != null && listenerInfo != null) {
                field.setAccessible(true);
                onClickListener = (View.OnClickListener) field.get(listenerInfo);
            }
        } catch (Exception e) {
            sLog.logException(e);
        }
        return onClickListener;
    }

    /**
     * The flag is raised before super runs because LinkTouchMovementMethod may lower it during
     * that call; the returned value is whatever it holds afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchClickFlag = true;
        super.onTouchEvent(event);

        return mTouchClickFlag;
    }

    /**
     * ==============================================================
     * For getters and setters
     * ==============================================================
     */
    public void setEnableClickExpandEvent(boolean enableClickExpandEvent) {
        mEnableClickExpandEvent = enableClickExpandEvent;
    }

    public boolean getEnableClickExpandEvent() {
        return mEnableClickExpandEvent;
    }

    public int getExpandState() {
        return mCurrState;
    }

    /**
     * Only stores the state; the line limit and hint follow it on the next setText and draw.
     */
    public void setExpandState(int currState) {
        mCurrState = currState;
    }

    public void setExpandEnable(boolean enable) {
        mExpandEnable = enable;
    }

    public void setExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    public void enableToShrink(boolean enable) {
        mEnableToShrink = enable;
    }

    /**
     * Kept in mMaxLines for toggle, and resetAriables forces the hint to be recomputed for the new
     * limit.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        resetAriables();
        super.setMaxLines(maxLines);
    }

    /**
     * Width changes, here and in the two setters below, clear the width cache so the next draw
     * rebuilds the ellipsized text.
     */
    @Override
    public void setWidth(int pixels) {
        resetAriables();
        super.setWidth(pixels);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        resetAriables();
        super.setMaxWidth(maxPixels);
    }

    @Override
    public void setMinWidth(int minPixels) {
        resetAriables();
        super.setMinWidth(minPixels);
    }

    /**
     * A long press tints the background and opens the copy popup; the popup's dismiss listener
     * restores the transparent background.
     */
    public void setSupportCopyForTuwen(OnCopyListener onCopyListener) {
        this.onCopyListener = onCopyListener;
        setOnLongClickListener(v -> {
            setBackgroundColor(ResourceUtil.getColor(R.color.color_ffc4dbf5));
            showOperateWindow();
            return true;
        });
    }

    /**
     * ==============================================================
     * Private methods
     * ==============================================================
     */

    private void init() {
        // The custom movement method lets taps on TouchableSpan reach the toggle logic while the
        // rest of the text keeps normal touch handling.
        mTouchableSpan = new TouchableSpan();
        setMovementMethod(new LinkTouchMovementMethod());
        if (TextUtils.isEmpty(mEllipsisHint)) {
            mEllipsisHint = ELLIPSIS_HINT;
        }

        if (TextUtils.isEmpty(mToExpandHint)) {
            mToExpandHint = getResources().getString(R.string.i18n_Expand_1718957348855);
        }

        if (TextUtils.isEmpty(mToShrinkHint)) {
            mToShrinkHint = getResources().getString(R.string.i18n_close);
        }

        if (mMaxLines == 0) {
            mMaxLines = mMaxLinesOnShrink;
        }

        if (mToggleEnable) {
            mExpandableClickListener = new ExpandableClickListener();
            setOnClickListener(mExpandableClickListener);
        }
    }

    /**
     * With no attributes the constructor defaults stay. Colours are read as integers, and a string
     * attribute may set a hint or gap to null, which the null-safe helpers below tolerate.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (typedArray == null) {
            return;
        }

        int attrCount = typedArray.getIndexCount();
        for (int index = 0; index < attrCount; index++) {
            int attr = typedArray.getIndex(index);
            if (attr == R.styleable.ExpandableTextView_etv_MaxLinesOnShrink) {
                mMaxLinesOnShrink = typedArray.getInteger(attr, MAX_LINES_ON_SHRINK);

            } else if (attr == R.styleable.ExpandableTextView_etv_EllipsisHint) {
                mEllipsisHint = typedArray.getString(attr);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHint) {
                mToExpandHint = typedArray.getString(attr);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHint) {
                mToShrinkHint = typedArray.getString(attr);

            } else if (attr == R.styleable.ExpandableTextView_etv_EnableToggle) {
                mToggleEnable = typedArray.getBoolean(attr, TOGGLE_ENABLE);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintShow) {
                mShowToExpandHint = typedArray.getBoolean(attr, SHOW_TO_EXPAND_HINT);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintShow) {
                mShowToShrinkHint = typedArray.getBoolean(attr, SHOW_TO_SHRINK_HINT);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintColor) {
                mToExpandHintColor = typedArray.getInteger(attr, TO_EXPAND_HINT_COLOR);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintColor) {
                mToShrinkHintColor = typedArray.getInteger(attr, TO_SHRINK_HINT_COLOR);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintColorBgPressed) {
                mToExpandHintColorBgPressed = typedArray.getInteger(attr, TO_EXPAND_HINT_COLOR_BG_PRESSED);

            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintColorBgPressed) {
                mToShrinkHintColorBgPressed = typedArray.getInteger(attr, TO_SHRINK_HINT_COLOR_BG_PRESSED);

            } else if (attr == R.styleable.ExpandableTextView_etv_InitState) {
                mCurrState = typedArray.getInteger(attr, STATE_SHRINK);

            } else if (attr == R.styleable.ExpandableTextView_etv_GapToExpandHint) {
                mGapToExpandHint = typedArray.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_GapToShrinkHint) {
                mGapToShrinkHint = typedArray.getString(attr);
            } else if (attr == R.styleable.ExpandableTextView_etv_EnableClickExpandEvent) {
                mEnableClickExpandEvent = typedArray.getBoolean(attr, ENABLE_CLICK_EXPAND_EVENT);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToExpandHintBold) {
                mToExpandHintBold = typedArray.getBoolean(attr, false);
            } else if (attr == R.styleable.ExpandableTextView_etv_ToShrinkHintBold) {
                mToShrinkHintBold = typedArray.getBoolean(attr, false);
            }
        }
        typedArray.recycle();
    }

    /**
     * Any state other than the two constants leaves the current line limit unchanged.
     */
    private void changeMaxLines() {
        switch (mCurrState) {
            case STATE_SHRINK: {
                //TODO 默认是收起状态
                super.setMaxLines(mMaxLinesOnShrink);
                break;
            }
            case STATE_EXPAND: {
                super.setMaxLines(Integer.MAX_VALUE);
                break;
            }
        }
    }

    /**
     * Clearing m_MeasureWidth to -1 is what makes calculationNewText rebuild on the next draw; the
     * stored text is shown without any hint until then.
     */
    private void resetAriables() {
        sLog.log("ExpandableTextViewEx::resetAriables");

        m_MeasureWidth = -1;
        mFrontLineText = "";
        super.setText(mOriginText, mBufferType);
    }

    private void showOperateWindow() {
        // The popup view is measured with UNSPECIFIED specs first so its natural width and height
        // are known before placement.
        View view = View.inflate(getContext(), R.layout.layout_operate_windows, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setClippingEnabled(false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setFocusable(true);
        view.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            if (onCopyListener != null) onCopyListener.onCopy();
            window.dismiss();
        });
        window.setOnDismissListener(() -> setBackgroundColor(Color.TRANSPARENT));
        int[] location = new int[2];
        getLocationInWindow(location);
        // The popup sits just above the view, right-aligned to it, and is kept at least 15dp from
        // the window's left edge. For example, a view at x=40 with width 300 and a popup 120 wide
        // gives x=220.
        window.showAtLocation(this, Gravity.NO_GRAVITY, Math.max(DensityUtils.dp2px(getContext(), 15.0F), location[0] + getWidth() - width), location[1] - height);
    }

    /**
     * Both branches set a line limit, but the setText at the end goes through the override, whose
     * changeMaxLines applies the limit for the new state. The state flips only when mExpandEnable
     * is true, while the listener is told in either case.
     */
    private void toggle() {
        switch (mCurrState) {
            case STATE_SHRINK: { // change to 展开
                //TODO 改为展开
                if (mExpandEnable) {
                    mCurrState = STATE_EXPAND;
                }

                //展开layout
                final int maxLines = mMaxLines;
                super.setMaxLines(maxLines);
                if (mOnExpandListener != null) {
                    mOnExpandListener.onExpand(this);
                }

                break;
            }
            case STATE_EXPAND: { // change to 缩回
                super.setMaxLines(Integer.MAX_VALUE);

                if (mExpandEnable) {
                    mCurrState = STATE_SHRINK;
                }

                if (mOnExpandListener != null) {
                    mOnExpandListener.onShrink(this);
                }

                break;

            }
        }
        sLog.logFormat("ExpandableTextViewEx:call toggle mCurrState:%d", mCurrState);
        if (mExpandEnable) {
            // mOriginText is a CharSequence, so this resolves to the CharSequence overload and
            // reaches the setText override above, not the String one with its early return.
            setText(mOriginText);
            scrollTo(0, 0);
        }
        return;
    }


    /**
     * ==============================================================
     * Component classes
     * ==============================================================
     */
    public interface OnExpandListener {
        /**
         * Called from toggle after a tap on the shrunk text, whether or not the state actually
         * changed.
         */
        void onExpand(ExpandableTextViewEx view);

        void onShrink(ExpandableTextViewEx view);
    }

    /**
     * Marks the hint text so LinkTouchMovementMethod can find it by type and so its colours follow
     * the current state.
     */
    private class TouchableSpan extends ClickableSpan {
        private boolean mIsPressed;

        public void setPressed(boolean isSelected) {
            mIsPressed = isSelected;
        }

        /**
         * When the view's own listener is ExpandableClickListener, the span does nothing and
         * leaves the toggle to that listener. Otherwise, or when no listener is set, the span
         * toggles itself.
         */
        @Override
        public void onClick(View widget) {
            if (hasOnClickListeners()) {
                View.OnClickListener tOnClickListener = getOnClickListener(ExpandableTextViewEx.this);
                if (tOnClickListener instanceof ExpandableClickListener) {

                } else {
                    toggle();
                }
            } else {
                toggle();
            }
            return;
        }

        /**
         * Shrink state paints the expand-hint style and expand state the shrink-hint style; the
         * pressed background shows only while mIsPressed is true.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            switch (mCurrState) {
                case STATE_SHRINK: {
                    ds.setColor(mToExpandHintColor);
                    ds.setFakeBoldText(mToExpandHintBold);
                    ds.bgColor = mIsPressed ? mToExpandHintColorBgPressed : Color.TRANSPARENT;
                    break;
                }
                case STATE_EXPAND: {
                    ds.setColor(mToShrinkHintColor);
                    ds.setFakeBoldText(mToShrinkHintBold);
                    ds.bgColor = mIsPressed ? mToShrinkHintColorBgPressed : Color.TRANSPARENT;
                    break;
                }
            }
            ds.setUnderlineText(false);
        }
    }

    /**
     * Installed by init when toggling is enabled, so any click on the view toggles.
     */
    private class ExpandableClickListener implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            toggle();
        }
    }

    //region Helper
    //计算新的文本
    private void calculationNewText() {

        // The width excludes the horizontal padding, so it is the room lines really have.
        mLayout = getLayout();
        final float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mTextPaint = getPaint();

        switch (mCurrState) {
            case STATE_SHRINK: {
                try {
                    // A cached width within 5 pixels counts as unchanged. With 300 cached, a width
                    // of 303 skips the rebuild and 310 does not.
                    if (m_MeasureWidth != -1 && Math.abs(m_MeasureWidth - width) < 5) {
                        break;
                    }

                    if (null == mLayout || TextUtils.isEmpty(mOriginText)) {
                        //TODO 不合格不处理
                        break;
                    }

                    // The rebuild runs when the cache was cleared or the width really differs, and
                    // the new width is stored before adjusting.
                    if ((m_MeasureWidth == -1 || m_lastWidth != width) && m_MeasureWidth != width) {
                        sLog.logFormat("ExpandableTextViewEx adjustEllipsizeEndText mWidth:%f, width:%f", m_MeasureWidth, width);

                        long startTime = System.currentTimeMillis();

                        m_lastWidth = width;
                        m_MeasureWidth = width;
                        adjustEllipsizeEndText(mLayout, width);

                        long etime = System.currentTimeMillis() - startTime;
                        sLog.logFormat("ExpandableTextViewEx adjustEllipsizeEndTexttime=%d", etime);
                    }
                } catch (Exception e) {
                    sLog.logException(e);
                }
                break;
            }
            case STATE_EXPAND: {
                try {

                    // Once the hint is appended, the shown text is longer than the stored one, so
                    // later draws stop here instead of appending the hint again.
                    if (super.getText().toString().length() > mOriginText.toString().length()) {
                        break;
                    }
                    mTextLineCount = mLayout.getLineCount();
                    // Text that already fits in the shrink limit needs no shrink hint.
                    if (mTextLineCount <= mMaxLinesOnShrink) {
                        break;
                    }

                    SpannableStringBuilder ellipsizeText = new SpannableStringBuilder(mOriginText);
                    if (mEnableToShrink) {
                        mToShrinkHint = "";
                    }

                    ellipsizeText
                            .append(mGapToShrinkHint)
                            .append(mToShrinkHint);
                    // The span covers only the hint's characters at the end and not the gap; a
                    // null hint gives a zero-length span.
                    ellipsizeText.setSpan(
                            mTouchableSpan,
                            ellipsizeText.length() - getLengthOfString(mToShrinkHint),
                            ellipsizeText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    resetText(ellipsizeText, mBufferType);
                } catch (Exception e) {
                    sLog.logException(e);
                }
                break;
            }
        }
    }

    //调整文本,生成新的展示文本
    private void adjustEllipsizeEndText(final Layout layout, final float width) {

        //当文本行数小于设定值，按照原文显示
        if (layout.getLineCount() <= mMaxLinesOnShrink) {
            // Text that fits in the shrink limit stays as resetAriables showed it, with no
            // ellipsis or hint.
            return;
        }

        // Keeps the first lines untouched and squeezes everything from the last allowed line
        // onward into one ellipsized line that leaves room for the expand hint.
        setMaxline(mMaxLinesOnShrink);

        //获取前面几个文字的显示(原始文本)
        final int lineEndIndex = layout.getLineStart(mMaxLinesOnShrink - 1);
        // With a limit of 2 and line starts 0 and 18, lineEndIndex is 18, so the front is
        // characters 0 to 17 and the tail runs from 18 to the end.
        CharSequence frontLineText = mOriginText.subSequence(0, lineEndIndex);

        //获取后面的文本
        CharSequence tailLineText = mOriginText.subSequence(lineEndIndex, mOriginText.length());

        // A tail with a newline or wider than one line cannot be shown as a single last line, so
        // it is shortened; otherwise the text is left as it is.
        if(containsNewline(tailLineText) || measureWidth(tailLineText) > width){

            // Room left for the tail is the line width minus the hint and gap widths when the hint
            // is shown.
            CharSequence newText = ellipsize(tailLineText, width - (mShowToExpandHint ?
                    (measureText(mToExpandHint) + measureText(mGapToExpandHint)) : 0));

            //生成新的展示文本(省略号、全文、收起 --限制宽度;原文本 --不限制宽度)
            Editable ellipsizeStr = (Editable) frontLineText;
            // ellipsizeStr is the same object as frontLineText, so these appends change
            // frontLineText too; it is later shown and cached with the tail and hint included.
            ellipsizeStr.append(newText);

            if (mShowToExpandHint) {
                final String ellipsizeGap = getContentOfString(mGapToExpandHint)
                        + getContentOfString(mToExpandHint);
                ellipsizeStr.append(ellipsizeGap);
                // The span starts after the gap so that only the hint text reacts to taps and
                // takes the hint colours.
                ellipsizeStr.setSpan(
                        mTouchableSpan,
                        ellipsizeStr.length() - getLengthOfString(mToExpandHint),
                        ellipsizeStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //缓存 + 显示
            //TODO 注意：每次要对收缩文本，修正原始横向滚动发生的宽度
            if (!mFrontLineText.toString().equals(frontLineText.toString())) {
                // The text is reset only when the rebuilt text differs from the cached one, which
                // avoids a new layout and redraw loop for the same result.
                sLog.logFormat("adjustEllipsizeEndText,mFrontLineText:%s, frontLineText:%s", mFrontLineText,
                        frontLineText);

                mFrontLineText = frontLineText;
                m_MeasureWidth -= remainingWidth;
                resetText(frontLineText, mBufferType);
            }
        }
    }

    /**
     * Null-safe length used for span offsets; a null hint counts as 0 characters.
     */
    private int getLengthOfString(String tString) {
        return (tString != null) ? tString.length() : 0;
    }

    /**
     * Null-safe text used when appending a gap or hint.
     */
    private String getContentOfString(String tString) {
        return (tString != null) ? tString : "";
    }

    private Layout getValidLayout() {
        return (mLayout != null) ? mLayout : getLayout();
    }
    //endregion

    public class LinkTouchMovementMethod extends LinkMovementMethod {
        /**
         * Only DOWN and UP are mapped to text offsets; MOVE, CANCEL and other actions go straight
         * to LinkMovementMethod.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Subtracting padding and adding scroll turns view coordinates into layout
                // coordinates, which getLineForVertical and getOffsetForHorizontal expect.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Only TouchableSpan is looked up, so other clickable spans in the text are
                // handled by the else branch and never toggle here.
                TouchableSpan[] link = buffer.getSpans(off, off, TouchableSpan.class);
                if (link.length != 0) {
                    // With click-expand enabled the span fires on UP only, after the DOWN has
                    // selected it.
                    if (mEnableClickExpandEvent && action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    // Selecting the span's range on DOWN highlights the hint while it is pressed.
                    if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0])
                        );
                    }
                    //直接走点击事件
                    if (!mEnableClickExpandEvent) {
                        // With click-expand disabled, the span click runs for each DOWN and UP
                        // that lands here, and clearing the flag makes onTouchEvent return false.
                        link[0].onClick(widget);
                        mTouchClickFlag = false;
                    }
                    return true;
                } else {
                    // A touch outside the hint clears any hint selection and gets plain TextView
                    // touch handling, and false tells the caller it was not consumed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            // Actions other than DOWN and UP keep LinkMovementMethod's normal handling.
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
