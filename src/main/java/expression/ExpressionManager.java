/*
 * Holds one lazily made instance per process and routes every text conversion through toSpannable,
 * which copies the text into a new SpannableStringBuilder without adding expression images; the
 * many setText, parse and show variants only fill in defaults and delegate, so changing
 * toSpannable changes them all.
 */
package expression;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Puts text that may carry expression codes into text views, with each known expression drawn as
 * an image of the given size. The set of expressions is downloaded by the expression pages; none
 * is installed in the app itself, so the text shows as written.
 */
public final class ExpressionManager {

    private static ExpressionManager instance;

    private Context context;

    private ExpressionManager(Context context) {
        this.context = context;
    }

    /** Made once on start (WelcomeActivity.onServiceCreated); later calls reuse it. */
    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Synchronized so two threads can't make two instances; the first call fixes the instance, and
     * a later non-null context only fills the context in when the first call had none.
     */
    public static synchronized ExpressionManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's, so an activity passed here is not
            // held by the process-wide instance.
            instance = new ExpressionManager(context == null ? null : context.getApplicationContext());
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public Spannable toSpannable(CharSequence text, int expressionSize, float textSize) {
        // A null text gives an empty spannable; expressionSize and textSize are accepted but not
        // read here.
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    public Spannable getSpannable(CharSequence text, int expressionSize, float textSize) {
        return toSpannable(text, expressionSize, textSize);
    }

    public Spannable buildSpannable(CharSequence text, int expressionSize) {
        // Overloads without a text size pass the expression size in its place, here and in the
        // methods below.
        return toSpannable(text, expressionSize, expressionSize);
    }

    public Spannable parse(CharSequence text, int expressionSize) {
        return toSpannable(text, expressionSize, expressionSize);
    }

    public CharSequence parseExpression(CharSequence text, int expressionSize) {
        return toSpannable(text, expressionSize, expressionSize);
    }

    public CharSequence toExpressionText(CharSequence text, int expressionSize) {
        return toSpannable(text, expressionSize, expressionSize);
    }

    public CharSequence convertExpression(CharSequence text, int expressionSize, float textSize) {
        return toSpannable(text, expressionSize, textSize);
    }

    /** Replaces the expression codes between start and end of an edited text in place. */
    public void applyExpression(Spannable text, int start, int end, int expressionSize) {
    }

    public void applyExpressions(Editable text, int start, int end, int expressionSize, int maxCount) {
    }

    public void setText(TextView view, CharSequence text, int expressionSize, float textSize) {
        // A null view is ignored, so the overloads below can pass 0 sizes for it.
        if (view != null) {
            view.setText(toSpannable(text, expressionSize, textSize));
        }
    }

    public void setText(TextView view, CharSequence text, int expressionSize) {
        // getTextSize is in pixels, so the expression size given is paired with the view's current
        // text size.
        setText(view, text, expressionSize, view == null ? 0 : view.getTextSize());
    }

    public void setText(TextView view, CharSequence text) {
        // The default expression size is 1.3 times the text size, truncated: a 40px text gives
        // 52px, a 15px text gives 19 (19.5 cut).
        setText(view, text, view == null ? 0 : (int) (view.getTextSize() * 1.3f));
    }

    public void showText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public void setExpressionText(TextView view, CharSequence text, int expressionSize, float textSize) {
        setText(view, text, expressionSize, textSize);
    }

    public void setExpressionText(TextView view, CharSequence text, int expressionSize) {
        setText(view, text, expressionSize);
    }

    public void setExpressionText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public void setTextWithExpression(TextView view, CharSequence text) {
        setText(view, text);
    }

    public void showSpannable(TextView view, CharSequence text) {
        setText(view, text);
    }

    public void setSpannableText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public void showExpressionText(TextView view, CharSequence text) {
        setText(view, text);
    }
}
