/*
 * Extends an emoji-aware edit text so that each text change first removes a marker string whose
 * closing character was just deleted. Then, when a positive limit is set, it trims the newest
 * insertion until the length measured by SpannableLengthUtil fits, and shows a toast chosen by the
 * page value. The expression size is kept at 1.2 times the text size and is recomputed on
 * construction and on each text size change. Structure requests for autofill and assist are
 * guarded, so their exceptions are logged and reported instead of thrown.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewStructure;

import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.util.ToastUtil;
import logging.Logger;
import textutil.SpannableLengthUtil;

/**
 * EditText that caps input by the length SpannableLengthUtil reports and removes expression markers as
 * whole units.
 */
public class ExpressionEditText extends EmojiconEditText {

    private double expSize;
    private static Logger logger = Logger.create(ExpressionEditText.class);
    private boolean textChanged = true;
    /**
     * A value of zero or below, including the default -1, disables the length check.
     */
    private int inputLengthLimit = -1;
    /**
     * Only 2 and 1 pick a toast when input is trimmed; any other value trims silently.
     */
    private int fromWhichPage = 1;

    public ExpressionEditText(Context context) {
        super(context);
        updateExpSize();
    }

    public ExpressionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateExpSize();
    }

    public ExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateExpSize();
    }

    /*
     * When text was removed, also removes an expression marker that ends right at the cursor.
     */
    private void deleteTrailingExpression(int start, int lengthAfter) {
        // Only pure removals are handled. The comparison uses the marker without its final
        // character, so deleting that closing character leaves a 37-character prefix ending at
        // start, which is then removed in one step.
        if (lengthAfter == 0) {
            String exp = "<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>".substring(0, 37);
            Editable editable = getText();
            if (editable == null) return;
            // These checks keep start minus the prefix length from going negative.
            if (start >= exp.length() && editable.toString().length() >= exp.length()) {
                String s = editable.toString().substring(start - exp.length(), start);
                if (TextUtils.equals(s, exp)) {
                    logger.e("delete expression ----");
                    editable.delete(start - exp.length(), start);
                }
            }
        }
    }

    public void updateExpSize() {
        // Rounds up, so a text size of 20 gives 24.
        expSize = Math.ceil(getTextSize() * 1.2);
    }

    @Override
    public void onProvideAutofillStructure(ViewStructure structure, int flags) {
        // Exceptions from the parent are caught, logged with the current text and reported under
        // the "bs" key, so a failing structure request does not crash the view.
        try {
            super.onProvideAutofillStructure(structure, flags);
        }catch (Exception e) {
            logger.i(e, "onProvideAutofillStructure " + getText());
            StatReporter3.get("bs").report(Logger.getStackTrace(e), getText());
        }
    }

    @Override
    public void onProvideStructure(ViewStructure structure) {
        try {
            super.onProvideStructure(structure);
        }catch (Exception e) {
            logger.i(e, "onProvideStructure " + getText());
            StatReporter3.get("bs").report(Logger.getStackTrace(e), getText());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Editable editable = getText();
        // Marker cleanup runs before the length check, so the measured length reflects the already
        // shortened text.
        deleteTrailingExpression(start, lengthAfter);
        if (lengthAfter > 0) {
            logger.debug("start: -->> " + start + " lengthAfter : -->> " + lengthAfter);
            logger.debug("spanable length : ---->> " + SpannableLengthUtil.getLength(new SpannableString(editable)));
            logger.debug("content length : ---->> " + editable.length());
            if (inputLengthLimit > 0) {
                if (SpannableLengthUtil.getLength(new SpannableString(editable))> inputLengthLimit) {
                    editable.length();
                    String tempMessage = editable.toString();
                    // When the insertion is exactly one whole marker, it is removed completely
                    // rather than cut partway.
                    if (tempMessage.substring(start, start + lengthAfter).equals("<9DBE4B19-7EFA-4EDD-A454-42D5298BF118>")) {
                        editable.delete(start, start + lengthAfter);
                    } else {
                        // Keeps only as many inserted characters as the limit allows. With limit
                        // 10, measured length 13 and 5 characters inserted at 8, the excess is 3,
                        // so characters 10 to 13 are deleted.
                        editable.delete(start + (lengthAfter - (SpannableLengthUtil.getLength(new SpannableString(editable)) - inputLengthLimit)), start + lengthAfter);
                    }
                    if (fromWhichPage == 2) {
                        ToastUtil.show(R.string.input_no_more_than_five_hundred);
                    }else if (fromWhichPage == 1) {
                        ToastUtil.show(R.string.publish_comment_hint);
                    }
                }
            }
        }
        // The parent is notified only after trimming has edited the text.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textChanged = true;
    }

    /**
     * Takes effect on the next insertion; existing text is not rechecked.
     */
    public void setCheckInputLength(int inputLength) {
        inputLengthLimit = inputLength;
    }

    public void setExpSize(double size) {
        expSize = size;
    }

    public void setFromWhichPage(int value) {
        fromWhichPage = value;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Keeps the expression size in step with the new text size.
        updateExpSize();
    }
}
