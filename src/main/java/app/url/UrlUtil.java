package app.url;

/**
 * The accelerator's page links. What buildUrl adds to a page address is not in the tree: the
 * address is used as given.
 */
public class UrlUtil {

    public static String buildUrl(String url) {
        return url;
    }
}
