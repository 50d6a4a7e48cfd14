package vd;

/** A channel's share link: the share domain, then the channel's share id as the path (the scheme is added where the link is opened). */
public final class ShareLinkUtil {

    private ShareLinkUtil() {
    }

    public static String buildLink(String domain, String shareId) {
        return domain + "/" + shareId;
    }
}
