package http;

/**
 * The app flavour's user agent, returned by VVApplication.getHttpDifference().
 */
public interface HttpDifference {

    /** The whole user agent string a web view sends. */
    String getUserAgent();

    /** The name that starts the user agent ("name/version font_scale/level"). */
    String getUserAgentName();
}
