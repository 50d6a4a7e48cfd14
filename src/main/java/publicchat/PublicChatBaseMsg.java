package publicchat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.mvbox.R;

import expression.ExpressionManager;

/**
 * A line of the live room's public chat: its type, text and colours, bound into a TextView.
 */
public abstract class PublicChatBaseMsg {
    public int messageType;
    public String content;
    public boolean newPeople;
    protected Context context;
    protected int textColor;
    protected int highlightColor;

    public PublicChatBaseMsg(int viewType, Context context) {
        this.messageType = viewType;
        this.context = context;
    }

    // The default colours are a guess: white text, names and prefixes in the chat's yellow.
    protected void initColors() {
        this.textColor = context.getResources().getColor(R.color.white);
        this.highlightColor = context.getResources().getColor(R.color.color_ffd950);
    }

    public void bindView(TextView contentView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendContent(builder, contentView);
        contentView.setText(builder);
    }

    protected void appendBody(SpannableStringBuilder builder, TextView contentView) {
        appendContent(builder, contentView);
    }

    protected void appendContent(SpannableStringBuilder builder, TextView contentView) {
        if (content == null) return;
        SpannableString contentMsg = new SpannableString(content);
        applyEmojis(context, contentMsg, getEmojiSize(), contentView);
        contentMsg.setSpan(new ForegroundColorSpan(textColor), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentMsg);
    }

    protected void applyEmojis(Context context, SpannableString text, int emojiSize, TextView contentView) {
        ExpressionManager.getInstance(context).applyExpression(text, 0, text.length(), emojiSize);
    }

    protected int getEmojiSize() {
        return context.getResources().getDimensionPixelOffset(R.dimen.public_chat_emoji_size);
    }

    public int getViewType(boolean isBigSize) {
        return messageType;
    }

    // In dp; the first line of the bottom view gets more room (a guess: the sizes are not in the tree).
    public float getVerticalPadding(boolean isFirstMsg) {
        return isFirstMsg ? 6f : 4f;
    }
}
