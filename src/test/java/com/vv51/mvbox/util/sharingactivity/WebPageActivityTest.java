/*
 * Walks from the launcher to the settings page to the web page. Each activity after the launcher
 * is built from the intent the application recorded as started, the settings one after
 * ServiceRouter navigates. The settings list is scrolled one position at a time until a row
 * showing the help center text is laid out, and that row is clicked. The web page is only created,
 * and its web view must last have loaded the help center address from Conf, with file-URL access
 * off and mixed content in compatibility mode.
 */
package com.vv51.mvbox.util.sharingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.settings.settingup.SettingUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import router.ServiceRouter;

/**
 * After the launcher, the settings page's help center row opens the web page, which loads the help
 * center's address from the config with the web view's safe settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    @Test
    public void helpCenterRowOpensTheConfiguredPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher creates the program's services.
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Drains the looper so work the launcher queued has run before navigating.
        idle();
        ServiceRouter.navigate(app, "/businessSetting/SettingUpActivity");
        // started finds the intent that navigate recorded, so the settings page is built with its
        // extras.
        Activity settings = Robolectric.buildActivity(SettingUpActivity.class, started(app, SettingUpActivity.class))
                .setup().get();
        idle();
        RecyclerView list = settings.findViewById(R.id.rv_setting_up);
        String helpCenter = settings.getString(R.string.help_center);
        View row = null;
        // Only laid-out rows exist as children, so each position is scrolled to and the list laid
        // out at 480 by 4000 before searching; the loop ends at the first match or after the last
        // position.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            row = rowWithText(list, helpCenter);
        }
        row.performClick();

        // The click is expected to have recorded an intent for WebPageActivity among the started
        // ones.
        Intent intent = started(app, WebPageActivity.class);
        // Created: the page loads its address (on resume it only tells the page that it is visible).
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).create().get();
        idle();
        // The expected address is read from the Conf service at run time rather than fixed in the
        // test.
        String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getHelpCenter();
        WebView webView = ((BoxWebViewLayout) page.findViewById(R.id.box_webview_layout)).getWebView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The page's file-URL access stays within its own file, and plain http content is not
        // always let into an https page.
        WebSettings webSettings = webView.getSettings();
        assertFalse(webSettings.getAllowUniversalAccessFromFileURLs());
        assertFalse(webSettings.getAllowFileAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webSettings.getMixedContentMode());
    }

    private static Intent started(Application app, Class<? extends Activity> cls) {
        idle();
        Intent next;
        // Takes started intents in order and skips those for other classes; skipped intents are
        // used up and not seen again, and AssertionError is thrown once the queue is empty with no
        // match.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getName() + " not started");
    }

    private static View rowWithText(ViewGroup list, String text) {
        // Looks only at the list's direct children, each searched in depth by hasText, and returns
        // null when none match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares against the view's CharSequence, which may carry spans, without
        // converting it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Five steps of one second each move the looper clock five seconds ahead, so delayed posts
        // run as well.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
