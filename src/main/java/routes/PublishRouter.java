package routes;

/** The publish pages VVApplication looks for in the activity stack. */
public final class PublishRouter {

    private PublishRouter() {
    }

    /**
     * The V-pian article editor's main page. That page is not part of this program, so the class
     * given is one no open page is an instance of.
     */
    public static Class<?> getVpianEditMainActivityClass() {
        return Void.class;
    }

    /**
     * Opens the article editor on an article, for a result under the request code. The editor is not
     * part of this program (see above), so nothing opens.
     */
    public static void openEditor(android.app.Activity activity, long articleId, int requestCode) {
    }

    /**
     * Opens the editor's background-music picker on the current music, for a result under the
     * request code; it belongs to the editor, so nothing opens.
     */
    public static void startMusicSelect(android.app.Activity activity, int requestCode, long songId, String title, String url) {
    }

    /** Opens the like list of a V-pian scene; it belongs to the editor's pages, so nothing opens. */
    public static void openScene(android.app.Activity activity, long sceneId) {
    }

    /** Opens the article editor for a new article, from the given source; it is not part of this program (see above), so nothing opens. */
    public static void startArticleEditor(android.app.Activity activity, int source) {
    }
}
