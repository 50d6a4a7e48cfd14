/*
 * Shows comment text with emoji spans and, when the text is longer than 100 code points, a
 * tappable expand or collapse hint at its end. setText stores the prefix builder and raw text so
 * changeShowType can rebuild the same content in the other mode. The inner TextView is created in
 * onFinishInflate, so the view must come from layout inflation before setText or getTextView is
 * used. Taps on the hint go through a ClickSpan that stamps the TextView's tag with the time. The
 * TextView's own click handler skips clicks within 300 ms of that stamp, so one tap on the hint
 * does not also count as a content tap.
 */
package com.vv51.mvbox.svideo.comment.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import display.DensityUtils;
import expression.ExpressionManager;
import textspan.ShowTextSpan;

/**
 * 包含展开收起功能的评论文字显示控件
 *
 */
public class SVideoCommentContentTextView extends FrameLayout {

    private TextView textView;
    /**
     * Copy of the prefix passed to the last setText, used by changeShowType to rebuild without the
     * appended body.
     */
    private SpannableStringBuilder originalBuilder;
    private CharSequence originalText;
    private ShowType showType = ShowType.COLLAPSE;
    private ShowTextSpan collapseSpan;
    private ShowTextSpan unfoldSpan;
    private ClickSpan clickSpan;
    private ContentClickListener contentClickListener;

    public SVideoCommentContentTextView(Context context) {
        super(context);
    }

    public SVideoCommentContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVideoCommentContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initTextView() {
        textView = new TextView(getContext());
        textView.setTextSize(16f);
        textView.setTextColor(ResourceUtil.getColor(R.color.theme_text_color_gray));
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(layoutParams);
        addView(textView);
    }

    private Spannable getCollapsedText() {
        // In COLLAPSE mode the text is cut with a limit of 100 before emoji conversion; in UNFOLD
        // mode the full text is used.
        CharSequence text = showType == ShowType.COLLAPSE
                ? MultipleUserInfoDao.truncate(getContext(), originalText, 100)
                : originalText;
        return buildSpannable(text);
    }

    private ShowTextSpan createShowSpan(ShowType showType) {
        ShowTextSpan showTextSpan = new ShowTextSpan(getContext(), showType.mShowText);
        showTextSpan.setLeftMargin(DensityUtils.dip2px(getContext(), 4f));
        return showTextSpan;
    }

    public void changeShowType(ShowType showType) {
        // Switching to the current mode does nothing; otherwise the whole text is rebuilt from the
        // saved prefix and content.
        if (this.showType == showType) {
            return;
        }
        this.showType = showType;
        setText(originalBuilder, originalText);
    }

    private Spannable buildSpannable(CharSequence originalString) {
        // Emoji images are sized at 1.2 times the text size in pixels, so a 48 px text size gives
        // 57 px emojis after the int cast.
        return ExpressionManager.getInstance(getContext())
                .getSpannable(originalString, (int) (textView.getTextSize() * 1.2f), textView.getTextSize());
    }

    /**
     * Lazily creates and caches one hint span per mode, so repeated rebuilds reuse the same span
     * objects.
     */
    private ShowTextSpan getShowSpan(ShowType type) {
        if (type == ShowType.UNFOLD) {
            if (unfoldSpan == null) {
                unfoldSpan = createShowSpan(type);
            }
            return unfoldSpan;
        }
        if (type == ShowType.COLLAPSE) {
            if (collapseSpan == null) {
                collapseSpan = createShowSpan(type);
            }
            return collapseSpan;
        }
        return null;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTextView();
        // Listeners are attached here because the TextView does not exist until inflation
        // finishes.
        textView.setOnClickListener(this::onContentClick);
        textView.setOnLongClickListener(this::onContentLongClick);
    }

    private void onContentClick(View v) {
        // The tag is only a Long when ClickSpan.onClick has set it.
        if (v.getTag() instanceof Long) {
            long lastClickTime = (Long) v.getTag();
            // 点击时间间隔300毫秒以内不执行
            if (System.currentTimeMillis() - lastClickTime < 300L) {
                return;
            }
        }
        if (contentClickListener != null) {
            contentClickListener.onClick2();
        }
    }

    private boolean onContentLongClick(View v) {
        if (contentClickListener != null) {
            contentClickListener.onLongClick();
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    public void setOnContentClickListener(ContentClickListener listener) {
        this.contentClickListener = listener;
        // Updates an existing hint span too, so a listener set after setText still receives span
        // clicks.
        if (clickSpan != null) {
            clickSpan.setListener(listener);
        }
    }

    /**
     * Only stores the mode without rebuilding; the next setText applies it, unlike changeShowType.
     */
    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public void setText(CharSequence content) {
        setText(new SpannableStringBuilder(), content);
    }

    public void setText(SpannableStringBuilder builder, CharSequence content) {
        // The passed builder itself is appended to below, so the copy keeps the untouched prefix
        // for later rebuilds.
        originalBuilder = new SpannableStringBuilder(builder);
        if (content == null) {
            content = "";
        }
        originalText = content;
        // Example: 150 code points in COLLAPSE mode give prefix, truncated body, "... " and the
        // expand hint; in UNFOLD mode they give prefix, full body and the shrink hint with no
        // ellipsis. Text of 100 code points or fewer gets no hint at all.
        if (content.toString().codePointCount(0, originalText.length()) > 100) {
            builder.append(getCollapsedText());
            if (showType == ShowType.COLLAPSE) {
                builder.append("... ");
            }
            builder.append(showType.mShowText);
            // 设置展开收起样式
            builder.setSpan(getShowSpan(showType),
                    builder.length() - showType.mShowText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 添加点击事件
            clickSpan = new ClickSpan();
            // A new ClickSpan is made on each long-text build and remembered so
            // setOnContentClickListener can reach it.
            clickSpan.setListener(contentClickListener);
            builder.setSpan(clickSpan,
                    builder.length() - showType.mShowText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.append(buildSpannable(originalText));
        }
        // A span-aware movement method is needed for the ClickSpan to receive taps.
        textView.setMovementMethod(new textspan.SpanMovementMethod());
        textView.setText(builder, TextView.BufferType.NORMAL);
    }

    public enum ShowType {
        /**
         * 展开
         */
        UNFOLD(ResourceUtil.getString(R.string.to_shrink_hint)),

        /**
         * 折叠
         */
        COLLAPSE(ResourceUtil.getString(R.string.to_expand_hint));

        /**
         * The hint text also decides the span range: the last mShowText.length() characters of the
         * built text.
         */
        public String mShowText;

        ShowType(String showText) {
            this.mShowText = showText;
        }

    }

    public interface ContentClickListener {
        void onClick2();

        void onSpanClick();

        void onLongClick();
    }

    private static class ClickSpan extends textspan.BaseClickSpan {
        private boolean pressed;
        private ContentClickListener listener;

        @Override
        public void setPressedState(boolean isPressed) {
            pressed = isPressed;
        }

        public void setListener(ContentClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // After the base styling, background and text colour are set to 0 (fully transparent)
            // and the underline is removed for the hint range.
            ds.bgColor = 0;
            ds.setColor(0);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // This timestamp is what onContentClick compares against to skip the click that
            // follows a span tap.
            widget.setTag(System.currentTimeMillis());
            widget.setPressed(false);
            if (listener != null) {
                listener.onSpanClick();
            }
        }
    }
}
