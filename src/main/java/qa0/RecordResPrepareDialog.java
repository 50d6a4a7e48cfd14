package qa0;

/**
 * What the record page's resource preparation tells the page that starts it (SvNavigator.gotoRecord):
 * when it shows and closes, and whether its preview shows.
 */
public final class RecordResPrepareDialog {

    private RecordResPrepareDialog() {
    }

    /** The preparation shows (the record page is being started) and closes. */
    public interface PlayControlCallback {
        void dismiss();

        void show();
    }

    public interface CareGroupTable {
        void onPreviewShow(boolean onPreviewShow);
    }
}
