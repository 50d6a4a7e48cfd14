package channellink;

import com.vv51.mvbox.conf.AppConfig;

import java.security.SecureRandom;

import vd.ShareLinkUtil;

/** A channel's share link on the app's share domain, and the fresh codes sent when a link is regenerated. */
public final class LinkUtil {

    private static final String CODE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    // The code's length is not in the tree (a guess).
    private static final int CODE_LENGTH = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LinkUtil() {
    }

    public static String buildLink(String shareId) {
        return ShareLinkUtil.buildLink(AppConfig.getInstance().getShareDomain(), shareId);
    }

    public static String generateCode() {
        StringBuilder code = new StringBuilder(CODE_LENGTH);
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }
}
