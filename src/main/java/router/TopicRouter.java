package router;

import android.content.Context;

import com.vv51.mvbox.topic.homepage.TopicHomepageActivity;

/**
 * Where the "topic" action on a dynamic's selected text goes: the dynamic's topic page. A dynamic
 * without a topic has no page to open.
 */
public final class TopicRouter {

    private TopicRouter() {
    }

    public static void route(Context context, long topicId, String topicName, String selectedText) {
        if (topicId <= 0) {
            return;
        }
        TopicHomepageActivity.start(context, topicId);
    }
}
