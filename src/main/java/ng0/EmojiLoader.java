package ng0;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import expression.ExpressionManager;

/** Draws the emoji codes of a text as images (the program's expressions, ExpressionManager). */
public final class EmojiLoader {

    private static final EmojiLoader INSTANCE = new EmojiLoader();

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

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

    /** How many known emoji codes ("[name]") the text holds. */
    public int countEmojis(String text) {
        int count = 0;
        Matcher matcher = CODE.matcher(text == null ? "" : text);
        while (matcher.find()) {
            if (getFileId(matcher.group()) != 0) {
                count++;
            }
        }
        return count;
    }
}
