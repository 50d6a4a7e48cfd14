package validator;

/**
 * Whether a typed search keyword can be searched. A keyword of only blanks, punctuation and
 * symbols (no letter or digit of any script) has nothing to match: the tree names no other rule.
 */
public final class KeywordValidator {

    private KeywordValidator() {
    }

    public static boolean isInvalid(String keyword) {
        if (keyword == null) {
            return true;
        }
        for (int i = 0; i < keyword.length(); ) {
            int c = keyword.codePointAt(i);
            if (Character.isLetterOrDigit(c)) {
                return false;
            }
            i += Character.charCount(c);
        }
        return true;
    }
}
