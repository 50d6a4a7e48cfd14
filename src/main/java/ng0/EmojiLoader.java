package ng0;

import android.content.Context;
import android.text.Spannable;

import expression.ExpressionManager;

/** Draws the emoji codes of a text as images (the program's expressions, ExpressionManager). */
public final class EmojiLoader {

    private static final EmojiLoader INSTANCE = new EmojiLoader();

    private EmojiLoader() {
    }

    public static EmojiLoader getInstance() {
        return INSTANCE;
    }

    /** The file id of a known expression name, 0 when the name is not known (none is installed, ExpressionManager). */
    public int getFileId(String expressionName) {
        return 0;
    }

    /** Replaces the emoji codes of the whole text by images of size pixels. */
    public void load(Context context, Spannable text, int size) {
        ExpressionManager.getInstance(context).applyExpression(text, 0, text.length(), size);
    }
}
