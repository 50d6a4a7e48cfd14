package comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentLayout;
import com.vv51.mvbox.repository.entities.WorkCommentBean;

/**
 * A comment's text as shown in the list: a reply starts with the reply word and the nickname of
 * the user replied to (a tap on the name puts "@name" into the input), then the content.
 */
public final class CommentSpanBuilder {

    private CommentSpanBuilder() {
    }

    public static SpannableStringBuilder build(Context context, WorkCommentBean bean, int replyRes,
                                               WorkCommentLayout.CommentCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        WorkCommentBean.UserInfoBean toUser = bean.getToUserInfo();
        if (toUser != null && toUser.getNickName() != null && bean.getToUserID() != 0) {
            builder.append(context.getString(replyRes)).append(' ');
            int start = builder.length();
            String name = toUser.getNickName();
            builder.append(name);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        callback.onInsertText(name, bean);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ");
        }
        if (bean.getContent() != null) {
            builder.append(bean.getContent());
        }
        return builder;
    }
}
