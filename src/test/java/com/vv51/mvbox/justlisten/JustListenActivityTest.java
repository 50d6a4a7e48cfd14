/*
 * Follows a just-listen link from a web page to the listen cards. The test opens a web page on the
 * secondary host, hands its web view client a gotoListen link, opens the activity that link starts
 * and waits until the card list shows the server's one work.
 */
package com.vv51.mvbox.justlisten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import listencard.KscShowView;

/** A web page's "go to listen" link opens the just-listen page, which deals out the works the server lists. */
@RunWith(RobolectricTestRunner.class)
public class JustListenActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"avList\":[{\"avidString\":\"3001\",\"nickName\":\"Morning song\"}]}");

    @Test
    public void webPageLinkOpensTheListenCards() throws Exception {
        TestPages.openMain();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String address = "https://" + AppConfig.getInstance().getSecondaryHost() + "/listen";
        WebPageActivity.openWebPageDefault(from, "", address);
        WebPageActivity web = TestPages.open(WebPageActivity.class, shadowOf(from).getNextStartedActivity());
        WebView view = ((BoxWebViewLayout) web.findViewById(R.id.box_webview_layout)).getWebView();
        // The web view is on the page's address (Robolectric's takes the page's visibility script for it).
        view.loadUrl(address);

        // Passes the link to the page's web view client as a navigation would, which is what
        // starts the next activity.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "vvmusicweb://gotoListen?valueJson=%7B%22fromUrl%22%3A%22listen%22%7D&callback=onListen&callbackp=1");
        TestPages.idle(1);
        Intent started = TestPages.nextStarted();
        JustListenActivity listen = TestPages.open(JustListenActivity.class, started);

        // The card list is found by searching the window's view tree, not by an ID.
        RecyclerView cards = findCards(listen.getWindow().getDecorView());
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        assertTrue(server.queries().toString(), server.queries().size() > 0);
        // Measuring with zero specs and laying out at 1080 by 1920 gives the list a size, so it
        // creates the holder for position 0.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        // The card view is the first child of the row's item view.
        KscShowView card = (KscShowView) ((android.view.ViewGroup) cards.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        assertEquals("Morning song", card.getText().toString());
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView at or under the given
     * view, or null if there is none.
     */
    private static RecyclerView findCards(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findCards(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times, each a 50 ms sleep plus 100 ms of main-looper time; it does not fail
     * on timeout, leaving that to the assertions that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
