package commenttext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vv51.mvbox.repository.entities.SVideoCommentBean;
import com.vv51.mvbox.svideo.comment.view.SVideoCommentLayout;

/**
 * The start of a short video comment's text: a reply starts with the reply word and the nickname
 * of the user replied to (a tap on the name answers that user); the content follows it.
 */
public final class HandlerCallback {

    private HandlerCallback() {
    }

    public static SpannableStringBuilder buildContent(Context context, SVideoCommentBean bean, int replyRes,
                                                      SVideoCommentLayout.Callback2 listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SVideoCommentBean.UserInfoBean toUser = bean.getToUserInfo();
        if (toUser != null && toUser.getNickName() != null && bean.getToUserID() != 0) {
            builder.append(context.getString(replyRes)).append(' ');
            int start = builder.length();
            String name = toUser.getNickName();
            builder.append(name);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onReplyClick(name, bean);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ");
        }
        return builder;
    }
}
