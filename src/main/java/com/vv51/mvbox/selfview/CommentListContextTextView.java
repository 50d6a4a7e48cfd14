/*
 * Builds comment text from a plain prefix, a content part and a suffix, passing the content and
 * suffix through ExpressionManager with images sized at 1.3 times the text size. For example, 40
 * px text gives 52 px images. The overload that takes a ClickableSpan also installs a touch
 * listener that finds span taps by hand. The other overloads install a listener that returns
 * false, which replaces an earlier span handler.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import expression.ExpressionManager;

@SuppressLint("AppCompatCustomView")
public class CommentListContextTextView extends TextView {

	public CommentListContextTextView(Context context) {
	    super(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CommentListContextTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CommentListContextTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	}

	public CommentListContextTextView(Context context, @Nullable AttributeSet attrs) {
	    super(context, attrs);
	}

	/**
	 * Only the content part gets the color and the click span; the prefix and suffix carry
	 * neither.
	 */
	public void setText(String prefix, String content, String suffix, int color, final ClickableSpan click) {
        Spannable builtSpanPrefix = new SpannableString(prefix);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(builtSpanPrefix);
        Spannable builtSpanContent = ExpressionManager.getInstance(getContext()).buildSpannable(content, (int) (getTextSize() * 1.3f));
        ForegroundColorSpan myForegroundColor =
                new ForegroundColorSpan(color);
        builtSpanContent.setSpan(myForegroundColor, 0, builtSpanContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builtSpanContent.setSpan(click, 0,
                builtSpanContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(builtSpanContent);
        stringBuilder.append(ExpressionManager.getInstance(getContext()).buildSpannable(suffix, (int) (getTextSize() * 1.3f)));
        setText(stringBuilder);

        this.setOnTouchListener(new OnTouchListener() {
            // Each call creates a new listener, so the press time is never shared between texts.
            private long downTime;//记录按下时间

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                int action = event.getAction();
                TextView widget = (TextView) v;

                CharSequence text = widget.getText();
                // Touches are handled here only when the stored text is Spanned.
                // Otherwise onTouch returns false and the view's own touch handling applies.
                if (text instanceof Spanned) {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            downTime = System.currentTimeMillis();
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // A release more than 500 ms after the press is consumed and fires no
                            // click at all.
                            if (System.currentTimeMillis() - downTime > 500) {
                                return true;
                            }
                            // Converts view coordinates into text-layout coordinates by removing
                            // the total padding and adding the scroll offset, then maps them to a
                            // line and a character offset.
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            x -= widget.getTotalPaddingLeft();
                            y -= widget.getTotalPaddingTop();
                            x += widget.getScrollX();
                            y += widget.getScrollY();

                            Layout layout = widget.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            ClickableSpan[] links = ((Spanned) text).getSpans(off, off, ClickableSpan.class);

                            // Only the first span at the offset fires. A tap with no span there,
                            // such as on the prefix, falls back to the view's own click listener.
                            if (links.length != 0) {
                                links[0].onClick(widget);
                                ret = true;
                            } else {
                                // callOnClick is available only from API 15.
                                if (Build.VERSION.SDK_INT >= 15) {
                                    callOnClick();
                                }
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }

                return ret;
            }
        });
    }

	/**
	 * Same text as the clickable overload but with no ClickableSpan. The listener it installs
	 * always returns false, so the view's normal touch handling applies.
	 */
	public void setText(String prefix, String content, String suffix, int color) {
        Spannable builtSpanPrefix = new SpannableString(prefix);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(builtSpanPrefix);
        Spannable builtSpanContent = ExpressionManager.getInstance(getContext()).buildSpannable(content, (int) (getTextSize() * 1.3f));
        ForegroundColorSpan myForegroundColor =
                new ForegroundColorSpan(color);
        builtSpanContent.setSpan(myForegroundColor, 0, builtSpanContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(builtSpanContent);
        stringBuilder.append(ExpressionManager.getInstance(getContext()).buildSpannable(suffix, (int) (getTextSize() * 1.3f)));
        setText(stringBuilder);
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
    }

	/**
	 * The whole string goes through expression parsing with no color or prefix. The listener is
	 * reset the same way, so an earlier span handler is dropped.
	 */
	public void setText(String content) {
		Spannable spanable = ExpressionManager.getInstance(getContext()).buildSpannable(content, (int) (getTextSize() * 1.3f));
		setText(spanable);
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
	}
}
