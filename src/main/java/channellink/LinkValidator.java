package channellink;

import java.util.regex.Pattern;

/** Whether a typed channel share id has the allowed form: letters, digits and underscores (the rule is not in the tree: a guess). */
public final class LinkValidator {

    private static final Pattern ALLOWED = Pattern.compile("[A-Za-z0-9_]+");

    private LinkValidator() {
    }

    public static boolean isValid(String shareId) {
        return shareId != null && ALLOWED.matcher(shareId).matches();
    }
}
