package atuser;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a comment mentions ("@name") in the input box it is bound to. The at button starts a
 * mention at the cursor; clear forgets the mentions after a send. A work's comment screen also keeps
 * its draft here: the content and user it is for, the text typed and the comment it replies to.
 */
public class AtUserManager {

    private EditText editText;
    private final List<String> atUsers = new ArrayList<>();
    private boolean atEnable = true;
    private final List<Long> atUserIds = new ArrayList<>();
    private long contentId;
    private long userId;
    private CharSequence content = "";
    private String replyName;
    private String replyContent;
    private boolean reply;

    public void bind(EditText editText) {
        this.editText = editText;
    }

    public boolean isAtEnable() {
        return atEnable;
    }

    /**
     * Starts a mention: an "@" at the cursor of the bound input. fromExpression tells whether the
     * expression panel was open, keyBoardInput whether the keyboard was.
     */
    public void showAtUser(boolean fromExpression, boolean keyBoardInput) {
        if (editText == null) {
            return;
        }
        int cursor = Math.max(0, editText.getSelectionStart());
        editText.getText().insert(cursor, "@");
        editText.requestFocus();
    }

    public void clear() {
        atUsers.clear();
        atUserIds.clear();
        content = "";
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setText(String text) {
        content = text;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public List<Long> getAtUserIds() {
        return atUserIds;
    }

    public List<String> getAtUsers() {
        return atUsers;
    }
}
