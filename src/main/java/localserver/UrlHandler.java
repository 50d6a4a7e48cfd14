package localserver;

/** What a LocalServer request asks the app for: a module with its parameters, or the home screen. */
public interface UrlHandler {

    void openUrl(int clientId, String moduleName, String param, String func, String funcInfo);

    void openHome(int clientId);
}
