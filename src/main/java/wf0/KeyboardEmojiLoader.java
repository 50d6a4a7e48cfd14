package wf0;

import android.content.Context;
import android.text.Spannable;

import expression.ExpressionManager;

/**
 * Draws the emoji of the system keyboard that a text holds at the size of the program's
 * expressions (ExpressionManager).
 */
public final class KeyboardEmojiLoader {

    private static final KeyboardEmojiLoader INSTANCE = new KeyboardEmojiLoader();

    private KeyboardEmojiLoader() {
    }

    public static KeyboardEmojiLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, Spannable text, int size) {
        ExpressionManager.getInstance(context).applyExpression(text, 0, text.length(), size);
    }
}
