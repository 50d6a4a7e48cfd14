package v40;

/** The share dialog's "type" for a web page's pull-new share: the web page share of an activity page (26). */
public final class ShareDialogType {
    public static final int PULL = 26;

    private ShareDialogType() {
    }
}
