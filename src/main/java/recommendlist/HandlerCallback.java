package recommendlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.topic.homepage.TopicHomepageActivity;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import logging.Logger;

/**
 * A recommendation row's click: opens its link by the link's type, as the official messages do
 * (1 a web page under the row's title, 2 an old room, which can't be entered, 3 a topic by id).
 */
public class HandlerCallback implements View.OnClickListener {

    private static final Logger LOG = Logger.getLogger(HandlerCallback.class);

    private final String title;
    private final String url;
    private final int urlType;

    public HandlerCallback(String title, String url, int urlType) {
        this.title = title;
        this.url = url;
        this.urlType = urlType;
    }

    @Override
    public void onClick(View view) {
        open(view.getContext());
    }

    /** Opens the link from the given screen. */
    public void open(Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        switch (urlType) {
            case 1:
                WebPageActivity.openWebPageDefault(context, title, url);
                break;
            case 2:
                ToastUtil2.show(context, ResourceUtil.getString(R.string.old_room_can_not_enter), 1);
                break;
            case 3:
                try {
                    TopicHomepageActivity.startWithTab(context, Long.parseLong(url), "");
                } catch (NumberFormatException e) {
                    LOG.error(Logger.getStackTrace(e));
                }
                break;
            default:
                break;
        }
    }
}
