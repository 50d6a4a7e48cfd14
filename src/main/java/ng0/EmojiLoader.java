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

    /** Replaces the emoji codes of the whole text by images of size pixels. */
    public void load(Context context, Spannable text, int size) {
        ExpressionManager.getInstance(context).applyExpression(text, 0, text.length(), size);
    }
}
