/*
 * Builds the styled text of one comment row. Both public builders start from an empty
 * SpannableStringBuilder and append one or two names through appendName. They then finish through
 * appendContent, so every result ends with ": " followed by the content. Each name carries a
 * ClickableSpan that passes that user's id to the callback when tapped.
 */
package richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;

import comment.PlayControlCallback;

/**
 * A V-pian comment's text as shown in its row: "writer: content", or for a reply to a reply
 * "writer reply replied-to: content"; a tap on a name goes to the callback's onUserClicked.
 */
public final class CommentTextBuilder {

    private CommentTextBuilder() {
    }

    public static SpannableStringBuilder buildCommentContent(TextView textView, VpFirstLevelCommentBean comment,
                                                             PlayControlCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, comment.getNickName(), comment.getUserID(), callback);
        return appendContent(builder, comment);
    }

    public static SpannableStringBuilder buildReplyContent(TextView textView, VpFirstLevelCommentBean comment,
                                                           PlayControlCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, comment.getNickName(), comment.getUserID(), callback);
        // The localized reply_to string sits between single spaces, so the result reads writer,
        // the reply word, then the replied-to name.
        builder.append(' ').append(textView.getContext().getString(R.string.vpian_comment_reply_to)).append(' ');
        appendName(builder, comment.getParentNickName(), comment.getParentUserID(), callback);
        return appendContent(builder, comment);
    }

    private static void appendName(SpannableStringBuilder builder, String name, long userId, PlayControlCallback callback) {
        // The start is taken before appending so the span covers exactly the name. A null name
        // appends nothing and leaves a zero-length span that cannot be tapped.
        int start = builder.length();
        builder.append(name == null ? "" : name);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the text appended right after, such as the reply word or
        // ": ", from growing into the clickable range.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // With no callback, a tap on the name does nothing.
                if (callback != null) {
                    callback.onUserClicked(userId);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips ClickableSpan's link styling, so the name
                // keeps the paint's own colour and has no underline.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static SpannableStringBuilder appendContent(SpannableStringBuilder builder, VpFirstLevelCommentBean comment) {
        builder.append(": ");
        // Null content leaves the text ending at ": ".
        if (comment.getContent() != null) {
            builder.append(comment.getContent());
        }
        return builder;
    }
}
