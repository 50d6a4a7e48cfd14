/*
 * Limits the field's content by a length measured with SpannableLengthUtil rather than by raw
 * character count. An insertion that goes past the limit is trimmed, and a toast picked by the
 * page flag is shown. Calls that build autofill and view structure are wrapped, so an exception
 * there is logged and reported with the current text instead of propagating. expSize tracks the
 * emoji size as 1.2 times the text size, rounded up, and is refreshed in each constructor and on
 * setTextSize.
 */
package com.vv51.mvbox.vvlive.selfview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.ViewStructure;

import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;
import textutil.SpannableLengthUtil;

/**
 * 自定义EditText，限定带表情内容的输入长度
 */
public class ExpressionEditText extends EmojiconEditText {

    private static Logger logger = Logger.getLogger(ExpressionEditText.class);

    public void updateExpSize() {
        // 根据 textSize 更新 expSize
        expSize = Math.ceil(getTextSize() * 1.2); // 表情图标大小 = 字体大小 全角 * 1.2
    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateExpSize();
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateExpSize();
    }

    public ExpressionEditText(Context context) {
        super(context);
        updateExpSize();
    }

    private boolean inputChanged = true;
    /**
     * Any value of 0 or less leaves input unchecked.
     */
    private int checkInputLength = -1;
    private double expSize ;
    /**
     * 1 shows the comment hint toast and 2 the five-hundred limit toast; any other value trims
     * without a toast.
     */
    private int fromWhichPage = 1;//页面标记位，决定超长时显示的提示

    @Override
    public void onProvideAutofillStructure(ViewStructure structure, int flags) {
        try {
            super.onProvideAutofillStructure(structure, flags);
        } catch (Exception e) {
            logger.logException(e, "onProvideAutofillStructure "+ getText());
            StatReporter3.get("bs").report(Logger.getStackTraceString(e),getText());
        }
    }

    @Override
    public void onProvideStructure(ViewStructure structure) {
        try {
            super.onProvideStructure(structure);
        } catch (Exception e) {
            logger.logException(e, "onProvideStructure " + getText());
            StatReporter3.get("bs").report(Logger.getStackTraceString(e),getText());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Editable contentText = getText();
        // Only insertions are checked; deletions pass straight through.
        if(lengthAfter > 0 ){
            logger.log("start: -->> "+start+" lengthAfter : -->> "+lengthAfter);
            logger.log("spanable length : ---->> "+ SpannableLengthUtil.getLength(new SpannableString(contentText)));
            logger.log("content length : ---->> "+contentText.length());

            if (checkInputLength > 0
                    && SpannableLengthUtil.getLength(new SpannableString(contentText))
                    > checkInputLength) {
                int len = contentText.length();
                String resultStr = contentText.toString();
                String inputStr = resultStr.substring(start, start + lengthAfter);
                // An insertion equal to this exact literal is removed whole rather than cut down.
                if (inputStr.equals("<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>")) {
                    contentText.delete(start, start + lengthAfter);
                } else {
                    // The excess measured length is used as a count of characters to drop from the
                    // end of the insertion. With a limit of 10, a measured length of 13 after
                    // inserting 5 characters at start 4 gives behide 3 and deletes 6 to 9. That
                    // deletion adds no characters, so it is not trimmed again.
                    int behide = SpannableLengthUtil.getLength(new SpannableString(contentText)) - checkInputLength;
                    contentText.delete(start + lengthAfter - behide, start + lengthAfter);
                }

                if(fromWhichPage== 2){
                    ToastUtil.showToast(R.string.input_no_more_than_five_hundred);
                }else if(fromWhichPage == 1){
                    ToastUtil.showToast(R.string.publish_comment_hint);
                }
            }
        }

        // Runs after any trimming, so the superclass sees the already shortened content.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        inputChanged = true;
    }

    // 设置长度控制 checkInputLength > 0 才会起作用
    public void setCheckInputLength(int checkInputLength) {
        this.checkInputLength = checkInputLength;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        updateExpSize();
    }

    public void setExpSize(double expSize) {
        this.expSize = expSize;
    }

    public void setFromWhichPage(int fromWhichPage) {
        this.fromWhichPage = fromWhichPage;
    }
}
