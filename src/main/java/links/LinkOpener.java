package links;

import android.content.Context;

import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** Opens a page of the program's own hosts (LinkRegistry) in the program's web page. */
public class LinkOpener {

    public void open(Context context, String url) {
        WebPageActivity.openWebPageDefault(context, "", url);
    }
}
