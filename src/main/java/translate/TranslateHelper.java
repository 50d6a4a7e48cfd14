package translate;

/**
 * Translates the texts parsed from server JSON (the fastjson hook set by VVApplication). The app
 * carries no translation tables, so a text is kept as the server sent it.
 */
public class TranslateHelper {

    public static String translate(String text, boolean isText) {
        return text;
    }
}
