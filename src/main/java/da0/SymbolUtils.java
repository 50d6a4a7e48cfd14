package da0;

import java.util.Set;
import java.util.HashSet;

/** Punctuation that ends a topic in the publish text (TopicCopyEditText). */
public class SymbolUtils {

    private static final String PUNCTUATION = "!\"$%&'()*+,-./:;<=>?[\\]^`{|}~"
            + "\uff0c\u3002\uff01\uff1f\uff1b\uff1a\u3001\u201c\u201d\u2018\u2019\uff08\uff09"
            + "\u300a\u300b\u3010\u3011\u2026\u2014\uff5e\u00b7";

    private static final Set<Character> SYMBOLS = new HashSet<>();

    static {
        for (int i = 0; i < PUNCTUATION.length(); i++) {
            SYMBOLS.add(PUNCTUATION.charAt(i));
        }
    }

    /** The punctuation characters. */
    public static Set<Character> getSymbols() {
        return SYMBOLS;
    }

    /** True when the character is not punctuation, i.e. it can be part of a topic. */
    public static boolean isNotSymbol(char ch) {
        return !SYMBOLS.contains(ch);
    }
}
