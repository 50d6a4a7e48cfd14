/*
 * Checks that the share, deep-link and notification entry activities each start WelcomeActivity,
 * carrying what they received. The three checks run in one test method because the application
 * starts once per JVM. Each check builds its entry activity and then reads the intent that the
 * application started through nextStarted. The deep-link check first resolves the link through the
 * package manager, as the system would.
 */
package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share, deep-link and notification entries hand what they carry on to WelcomeActivity (one
 * test: the application starts once per JVM); a deep link resolves to its entry.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryActivitiesTest {

    /**
     * Takes the next activity start recorded on the application and asserts it targets
     * WelcomeActivity. If nothing was started, the call on a null intent fails the test.
     */
    private Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The helpers run in sequence, and each consumes the one start that its entry recorded.
     */
    @Test
    public void eachEntryHandsItsContentToWelcomeActivity() {
        sharedAudioStartsTheAppWithTheShare();
        deepLinkIsForwardedWithATimeStamp();
        notificationPayloadGoesToTheWelcomeScreen();
    }

    private void sharedAudioStartsTheAppWithTheShare() {
        // A share of MPEG audio carrying a content URI as its stream.
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/audio/1"));
        share.setClass(RuntimeEnvironment.getApplication(), HandleShareActivity.class);
        Robolectric.buildActivity(HandleShareActivity.class, share).setup();

        // The share reaches the welcome screen as a shareAudio flag.
        assertTrue(nextStarted().getBooleanExtra("shareAudio", false));
    }

    private void deepLinkIsForwardedWithATimeStamp() {
        // the link NotificationActivity builds resolves to the deep-link entry, as the system opens it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mvbox://deeplink.example/app?moduleName=room"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution uses the manifest's intent filters, so a link with this scheme and a
        // browsable category must land on HandleRefluxActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(HandleRefluxActivity.class.getName(), target.activityInfo.name);
        // The activity is then built with an explicit target, because Robolectric does not route
        // the implicit intent itself.
        link.setClass(RuntimeEnvironment.getApplication(), HandleRefluxActivity.class);
        Activity activity = Robolectric.buildActivity(HandleRefluxActivity.class, link).setup().get();

        Uri forwarded = nextStarted().getData();
        assertEquals("room", forwarded.getQueryParameter("moduleName"));
        // The forwarded link keeps its moduleName and gains a timeStamp parameter, whose value is
        // only checked to be present; the entry finishes itself.
        assertTrue(forwarded.getQueryParameter("timeStamp") != null);
        assertTrue(activity.isFinishing());
    }

    private void notificationPayloadGoesToTheWelcomeScreen() {
        // The payLoad extra is a JSON string with tmsg and tid fields.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("payLoad", "{\"tmsg\":\"hello\",\"tid\":\"7\"}");
        Activity activity = Robolectric.buildActivity(NotificationActivity.class, notification).setup().get();

        Intent welcome = nextStarted();
        assertEquals("hello", welcome.getStringExtra("tmsg"));
        assertEquals("7", welcome.getStringExtra("tid"));
        // Each payload field becomes a string extra, and the welcome screen is also told which
        // class called it.
        assertEquals(NotificationActivity.class.getName(), welcome.getStringExtra("Caller Class"));
        assertTrue(activity.isFinishing());
    }
}
