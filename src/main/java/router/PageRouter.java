package router;

import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** Opens the program's pages from a request; a web page request opens the web page screen. */
public final class PageRouter {

    private PageRouter() {
    }

    /** Opens the request's address in WebPageActivity, titled by the web page itself. */
    public static void open(WebPageRequest request) {
        WebPageActivity.openWebPageWithRequest(request.getContext(), request.getUrl(),
                request.getTitle(), true, request.getType());
    }
}
