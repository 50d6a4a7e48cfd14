package nc;

import com.vv51.mvbox.BaseFragmentActivity;

/** A web page to open from the page: its title, link and show type. */
public class RecorderRequest {
    final BaseFragmentActivity activity;
    final String title;
    final String url;
    final int showType;

    public RecorderRequest(BaseFragmentActivity activity, String title, String url, int showType) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.showType = showType;
    }
}
