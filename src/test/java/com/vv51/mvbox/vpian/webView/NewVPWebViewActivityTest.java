/*
 * Follows an editor's pick to the article page against a local JSON server shared by the whole
 * class. The picks activity polls until its list has a row, and withUrlTag finds the view in that
 * row carrying the url tag. Clicking that view must start NewVPWebViewActivity with articleIdExt
 * as its extra. That page is built from the started intent, and waitFor polls until webOf finds a
 * web view whose last loaded URL contains the doc path from the reply.
 */
package com.vv51.mvbox.vpian.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.newfind.findeditor.FindEditorRecommendationActivity;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** An editor's pick that links an article opens the article page, which loads the article's page from its outline. */
@RunWith(RobolectricTestRunner.class)
public class NewVPWebViewActivityTest {

    /** A class rule: the server is the program's before the program starts (the article requests' addresses are fixed then). */
    @ClassRule
    public static final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"spaceMessages\":[{\"messageID\":5,\"title\":\"Spring walk\",\"urlType\":1,"
            + "\"messageUrl\":\"https://www.appsite.example/v/AbCd1234\",\"subMessage\":[]}],"
            + "\"info\":{\"articleId\":77,\"articleIdExt\":\"AbCd1234\",\"articleTitle\":\"Spring walk\",\"authStatus\":1,\"userLikeState\":0,"
            + "\"userId\":5,\"docUrl\":\"https://www.appsite.example/doc/77\",\"userInfo\":{\"userID\":5,\"nickName\":\"Ann\"}}}");

    @Test
    public void editorPickOpensTheArticle() throws Exception {
        FindEditorRecommendationActivity picks = Robolectric.buildActivity(FindEditorRecommendationActivity.class).setup().get();
        ListView list = ((PullToRefreshForListView) picks.findViewById(R.id.ptr_for_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The adapter builds the row directly, so no layout pass of the list is needed to reach
        // it.
        View row = list.getAdapter().getView(0, null, list);
        View link = withUrlTag(row);
        assertNotNull(link);
        link.performClick();

        Intent started = shadowOf(picks).getNextStartedActivity();
        assertEquals(NewVPWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The extra must match articleIdExt in the server's reply.
        assertEquals("AbCd1234", started.getStringExtra("article_id_ext"));
        NewVPWebViewActivity article = Robolectric.buildActivity(NewVPWebViewActivity.class, started).setup().get();
        // A one-element array lets the lambda store the web view it finds for the asserts that
        // follow.
        WebView[] web = new WebView[1];
        // String.valueOf turns a null last URL into the text "null", so contains does not throw
        // while the page is still loading.
        waitFor(() -> (web[0] = webOf(article.getWindow().getDecorView())) != null
                && String.valueOf(shadowOf(web[0]).getLastLoadedUrl()).contains("doc/77"));
        // Both asserts show the server's recorded queries as their failure message.
        assertNotNull(server.queries().toString(), web[0]);
        assertTrue(server.queries().toString(), String.valueOf(shadowOf(web[0]).getLastLoadedUrl()).contains("doc/77"));
    }

    private static WebView webOf(View view) {
        // A BoxWebViewLayout hands over its web view directly; other view groups are searched
        // depth first, and the first web view found is returned.
        if (view instanceof BoxWebViewLayout) {
            return ((BoxWebViewLayout) view).getWebView();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withUrlTag(View view) {
        // A view matches when it has any value under the tag_social_editor_url key; the search is
        // depth first, and the first match is returned.
        if (view.getTag(R.id.tag_social_editor_url) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withUrlTag(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each a 50 ms real sleep plus 100 ms of looper time; it returns as soon
        // as the condition holds, or after the last round without failing.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
