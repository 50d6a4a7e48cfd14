/*
 * An EditText that turns each inserted stretch of text into expression images through
 * ExpressionManager.applyExpressions, trims insertions that push the text past a length limit, and
 * deletes a whole bracketed expression token when a single ']' is removed. Insertions are handled
 * in the onTextChanged override. The inner TextWatcher handles deletions: beforeTextChanged
 * records where a ']' was removed, and afterTextChanged acts on that index. m_bRun lets one change
 * skip conversion: textAppend clears it, and each onTextChanged call sets it back to true.
 * Selection changes and paste menu actions are forwarded to an EditChangedListener.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewStructure;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;
import ng0.EmojiLoader;
import expression.ExpressionManager;

public class ExpressionEditText extends EditText {

    protected static final Logger sLog = Logger.create("ExpressionEditText");
    private ExpressionManager mExpressionManager;

    /**
     * Pixel size passed as an int to applyExpressions. It defaults to ceil(textSize * 1.2), so a
     * 30 px text size gives 36.
     */
    private double mExpSize;

    /**
     * While false, the next onTextChanged converts no expressions. It is reset to true at the end
     * of every onTextChanged.
     */
    private boolean m_bRun = true;

    private EditChangedListener mSelectionChangedListener;

    /**
     * Maximum text length. Zero or a negative value, the default being -1, means no limit is
     * checked.
     */
    private int m_iCheckInputLength = -1;

    private boolean mIsShowLimitToast = true;

    /**
     * Custom limit message. When it is empty, the R.string.all_text_limit text is shown instead.
     */
    private String limitToast;

    /**
     * Passed to applyExpressions on every conversion. It stays 0 unless the XML attribute sets it.
     */
    private int maxExpressionCount;


    public interface EditChangedListener {
        void onSelectionChanged(int selStart, int selEnd);

        void onBeforePaste();
    }

    public ExpressionEditText(Context context) {
        super(context);
        this.initExpSize();
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initExpSize();
        initAttr(context, attrs);

    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initExpSize();
        initAttr(context, attrs);
    }


    /**
     * Reads only maxExpressionCount. Recycling returns the TypedArray for reuse, so it must come
     * after the read.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpressionEditText);
        if (a.hasValue(R.styleable.ExpressionEditText_maxExpressionCount)) {
            maxExpressionCount = a.getInteger(R.styleable.ExpressionEditText_maxExpressionCount, 0);
        }
        a.recycle();

    }

    public void closeRunFlag() {
        m_bRun = false;
    }

    /**
     * Sends a synthetic DEL key-down flagged as coming from the soft keyboard, so the editor
     * deletes the selection or the character before the cursor as a backspace would. No key-up is
     * sent.
     */
    public void deleteKey() {
        this.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }

    public void setSelectionChangedListener(EditChangedListener selectionListener) {
        mSelectionChangedListener = selectionListener;
    }

    /**
     * 初始化表情大小.使用EditText字体大小乘以表情大小系数
     */
    public void initExpSize() {
        mExpressionManager = ExpressionManager.getInstance(getContext());
        // For example, a 40 px text size gives 48.
        mExpSize = Math.ceil(this.getTextSize() * 1.2);

        // Registers the watcher that removes whole expression tokens. This runs from every
        // constructor and from setTextSize.
        addTextChangedListener(textWatcher);
    }

    /**
     * @param expSize 表情大小
     */
    public void setExpSize(double expSize) {
        mExpSize = expSize;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        sLog.debug("onSelectionChanged selfStart:" + selStart + "selEnd:" + selEnd);
        if (mSelectionChangedListener != null) {
            mSelectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // onBeforePaste runs before super pastes, so the listener sees the text as it was before
        // the insertion.
        if (id == android.R.id.paste) {
            sLog.debug("onTextContextMenuItem paste");
            if (mSelectionChangedListener != null) {
                mSelectionChangedListener.onBeforePaste();
            }
        }

        return super.onTextContextMenuItem(id);
    }

    public void setCheckInputLength(int iCheckInputLength) {
        this.m_iCheckInputLength = iCheckInputLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = this.getText();
        // Only insertions are processed. Pure deletions (count 0) go straight to super.
        if (count > 0) {
            if (m_iCheckInputLength <= 0 || editable.length() <= m_iCheckInputLength) {
                if (m_bRun) {
                    mExpressionManager.applyExpressions(editable, start, start + count, (int) mExpSize, maxExpressionCount);
                }
            } else {
                // deleteOutBoundContent edits the text, which re-enters onTextChanged and sets
                // m_bRun to true. The flag is saved first so that the caller's choice still
                // applies.
                boolean bRun = m_bRun;
                // Used to find how many characters were trimmed. With a limit of 10, 8 existing
                // characters and 5 inserted at 8, the length becomes 13, 3 are trimmed and [8, 10)
                // is converted.
                int lengthBeforeTrim = editable.length();
                this.deleteOutBoundContent(editable, s, start, count);
                if (mIsShowLimitToast) {
                    if (TextUtils.isEmpty(limitToast)) {
                        ToastUtil2.showToast(getContext(), getContext().getString(R.string.all_text_limit), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil2.showToast(getContext(), limitToast, Toast.LENGTH_SHORT);
                    }
                }
                if (start < editable.length() && bRun) {
                    mExpressionManager.applyExpressions(editable, start, start + count - (lengthBeforeTrim - editable.length()), (int) mExpSize, maxExpressionCount);
                }

            }
        }
        super.onTextChanged(s, start, before, count);
        m_bRun = true;
    }

    /**
     * Computes realEnd, the number of inserted characters that fit: count - (length - limit). If
     * that cut falls inside an expression span of the parsed insertion (spanStart <= realEnd <
     * spanEnd), the cut moves back to spanStart so no expression is half kept. For example, with
     * realEnd 2 and a span covering [1, 5), realEnd becomes 1 and the text from start+1 to end is
     * deleted. Only the first such span is used.
     */
    private void deleteOutBoundContent(Editable editable, CharSequence s, int start,
                                       int count) {
        int allLength = editable.length();
        int end = start + count;
        CharSequence addCs = s.subSequence(start, end);

        CharSequence exptext = ExpressionManager.getInstance(getContext()).parseExpression(addCs.toString(),
                (int) (getTextSize() * 1.3f));

        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(exptext);

        DynamicDrawableSpan[] spans = builder.getSpans(0, addCs.length(),
                DynamicDrawableSpan.class);
        int length = spans.length;

        int realEnd = count - (allLength - m_iCheckInputLength);
        if (spans.length != 0) {
            for (int i = 0; i < length; i++) {
                int spanStart = builder.getSpanStart(spans[i]);
                int spanEnd = builder.getSpanEnd(spans[i]);
                if (realEnd >= spanEnd || realEnd < spanStart) {
                    continue;
                } else {
                    realEnd = spanStart;
                    break;
                }
            }
        }
        editable.delete(start + realEnd, end);
    }


    public void setShowLimitToast(boolean isShowLimitToast) {
        this.mIsShowLimitToast = isShowLimitToast;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        this.initExpSize();
    }

    public void textAppend(CharSequence text) {
        // Clears the flag so the replace below inserts the text as given, without conversion. Min
        // and max are needed because the selection start may exceed its end when selected
        // backwards.
        closeRunFlag();
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        getText().replace(start, end, text);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        // -1 means no ']' deletion is pending.
        private int endIndex = -1;
        private char endFlag = ']';
        private char startFlag = '[';

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            sLog.debug("onTextChanged:s:" + s + "start:" + start + "count:" + count);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            sLog.debug("beforeTextChanged:s:" + s + "start:" + start + "count:" + count + "afater:" + after);
            // count == 1 means exactly one character is being removed or replaced. Only a ']' is
            // remembered.
            if (count == 1 && s.charAt(start) == endFlag) {
                endIndex = start;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            sLog.debug("afterTextChanged:s:" + s.toString());
            int end = endIndex;
            // An index of 0 cannot close a token because a '[' must come before it.
            if (end > 0) {
                Pair<Integer, Integer> indexPair = findExpressionIndex(s, end);
                // Cleared before any early return so a stale index is never used for a later
                // change.
                endIndex = -1;
                if (indexPair == null) {
                    return;
                }
                // The name is rebuilt with the removed ']'; for example, "[abc" becomes "[abc]".
                String expressionName = getExpressionName(indexPair.first, indexPair.second, s);
                if (!TextUtils.isEmpty(expressionName)) {
                    int fileId = EmojiLoader.getInstance().getFileId(expressionName);
                    if (fileId > 0) {
                        // Only names EmojiLoader knows (fileId > 0) are deleted. This removes the
                        // leftover "[abc" so the whole token disappears at once.
                        s.delete(indexPair.first, indexPair.second);
                    }
                }
            }
        }

        // Scans backward over at most 10 characters before end for '['. With end 15 it checks
        // indices 14 down to 5 and returns [i, 15), where i is the position of '['. Any exception
        // is logged and null is returned.
        private Pair<Integer, Integer> findExpressionIndex(Editable s, int end) {
            if (end <= 0) {
                return null;
            }
            try {
                int i = -1;

                for (int j = end; j > 0; j--) {
                    if (s.charAt(j - 1) == startFlag) {
                        i = j - 1;
                        break;
                    }
                    if (end - j + 1 >= 10) {//最多10个字符
                        break;
                    }
                }
                if (i != -1) {
                    return new Pair<>(i, end);
                }
            } catch (Exception e) {
                ExpressionEditText.sLog.error(Log.getStackTraceString(e));
            }
            return null;
        }

        // Copies [i, j) and appends ']'. On an exception it returns "", which the caller treats as
        // no match.
        private String getExpressionName(int i, int j, Editable s) {
            String expressionName = "";
            try {
                int length = j - i;
                char[] dest = new char[length];
                s.getChars(i, j, dest, 0);
                expressionName = new String(dest, 0, length) + endFlag;
            } catch (Exception e) {
                ExpressionEditText.sLog.error(Log.getStackTraceString(e));
            }
            return expressionName;
        }
    };

    public void setLimitToast(String limitToast) {
        this.limitToast = limitToast;
    }

    public String getLimitToast() {
        return limitToast;
    }

    @Override
    public void onProvideAutofillStructure(ViewStructure structure, int flags) {
        // Framework exceptions while building the autofill structure are logged and reported along
        // with the current text instead of being rethrown.
        try {
            super.onProvideAutofillStructure(structure, flags);
        } catch (Exception e) {
            sLog.logException(e, "onProvideAutofillStructure " + getText());
            StatReporter3.forType("bs").reportError(Logger.getStackTrace(e), getText());
        }
    }

    @Override
    public void onProvideStructure(ViewStructure structure) {
        // Same handling as onProvideAutofillStructure, but for the assist structure.
        try {
            super.onProvideStructure(structure);
        } catch (Exception e) {
            sLog.logException(e, "onProvideStructure " + getText());
            StatReporter3.forType("bs").reportError(Logger.getStackTrace(e), getText());
        }
    }
}
