package whitelist;

import com.vv51.mvbox.weex.WeexUrlUtil;

import logging.Logger;

/** The pages that may call the app's bridge: only the app's own (WeexUrlUtil.isTrustedUrl). */
public final class DomainWhiteList {

    private static final Logger log = Logger.create(DomainWhiteList.class);

    private DomainWhiteList() {
    }

    /** logRejected: log a page that is refused, naming the caller (from). */
    public static boolean isInWhiteList(String url, boolean logRejected, String from) {
        boolean allowed = WeexUrlUtil.isTrustedUrl(url);
        if (!allowed && logRejected) {
            log.warn(from + ": not in the domain white list: " + url);
        }
        return allowed;
    }
}
