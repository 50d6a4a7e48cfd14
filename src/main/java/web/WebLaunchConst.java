package web;

/** What the eWebLaunch event opens. */
public final class WebLaunchConst {

    private WebLaunchConst() {
    }

    public static final class Type {
        /** A web page (the players pause for it). */
        public static final String WEB_PAGE = "web_page";

        private Type() {
        }
    }
}
