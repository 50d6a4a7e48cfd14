package span;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.vv51.mvbox.comment.CommentLayout;
import com.vv51.mvbox.repository.entities.BaseDynamicCommentBean;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The text of a dynamic's comment row: the writer's name in bold, then the content; a gift or
 * praise reply starts with its notice instead. (How the original marked the names is not in the
 * tree: no name is clickable.)
 */
public final class CommentSpanBuilder {

    private CommentSpanBuilder() {
    }

    public static SpannableStringBuilder buildCommentSpan(TextView view, BaseDynamicCommentBean comment,
                                                          CommentLayout.CommentActionListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String name = comment.getNickName() == null ? "" : comment.getNickName();
        text.append(name);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(": ");
        if (comment.getContent() != null) {
            text.append(comment.getContent());
        }
        return text;
    }

    public static SpannableStringBuilder buildReplySpan(TextView view, BaseDynamicCommentBean comment,
                                                        CommentLayout.CommentActionListener listener) {
        return buildCommentSpan(view, comment, listener);
    }

    public static SpannableStringBuilder build(TextView view, BaseDynamicCommentBean comment, int noticeRes,
                                               CommentLayout.CommentActionListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(ResourceUtil.getString(noticeRes));
        if (comment.getContent() != null) {
            text.append(' ').append(comment.getContent());
        }
        return text;
    }
}
