package atuser;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The users a comment mentions ("@name") in the input box it is bound to. The at button starts a
 * mention at the cursor; clear forgets the mentions after a send.
 */
public class AtUserManager {

    private EditText editText;
    private final List<String> atUsers = new ArrayList<>();
    private boolean atEnable = true;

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
    }
}
