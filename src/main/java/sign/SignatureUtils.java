package sign;

/**
 * The signature ConfImpl appends to signed urls. The signing scheme and its secret belong to the
 * server and are not in the program's sources, so there is no signature to give.
 */
public class SignatureUtils {

    public static String sign(String key, String params, long time) {
        return "";
    }
}
