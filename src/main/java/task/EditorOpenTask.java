package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** Opens an editor's recommended page (its title and URL) in the web page, with the page's type extra. */
public class EditorOpenTask implements Runnable {

    private final Context mContext;
    private final String mTitle;
    private final String mUrl;
    private final int mType;

    public EditorOpenTask(Context context, String title, String url, int type) {
        mContext = context;
        mTitle = title;
        mUrl = url;
        mType = type;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(
                () -> WebPageActivity.openWebPageWithRequest(mContext, mUrl, mTitle, true, mType));
    }
}
