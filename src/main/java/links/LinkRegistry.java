package links;

import com.vv51.mvbox.weex.WeexUrlUtil;

/** The links the program opens itself: the pages on its own hosts. */
public final class LinkRegistry {

    public static final LinkRegistry INSTANCE = new LinkRegistry();

    private LinkRegistry() {
    }

    /** The link when the program opens it, else null. */
    public String match(String url) {
        return WeexUrlUtil.isTrustedUrl(url) ? url : null;
    }
}
