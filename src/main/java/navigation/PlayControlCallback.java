package navigation;

import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** Opens the program's web page ({@link WebPageActivity}) as a {@link NavigationHelper} describes it. */
public final class PlayControlCallback {

    private PlayControlCallback() {
    }

    public static void path(NavigationHelper page) {
        WebPageActivity.openWebPageWithRequest(page.context, page.url, page.title, page.useWebTitle, page.type);
    }
}
