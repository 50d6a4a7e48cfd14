package crashreport;

/**
 * The upload of the native crash library's reports. They go to that library's own server, which
 * the tree does not name, so nothing is sent.
 */
public class LoginEmailIntent {

    public void upload() {
    }
}
