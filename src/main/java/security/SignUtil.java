package security;

/**
 * The request signature (ApiRequester's x-key header). The signing scheme is the server's and is
 * not in the program's sources, so there is no signature to give: the value is empty.
 */
public class SignUtil {

    public static String sign(String content) {
        return "";
    }
}
