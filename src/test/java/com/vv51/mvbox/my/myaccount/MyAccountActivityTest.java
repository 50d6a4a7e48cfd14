/*
 * Builds the my-account page with no intent and runs the main looper's pending work. It then takes
 * the fragment's web view and checks that the last address it loaded equals the one the page's
 * Conf service gives.
 */
package com.vv51.mvbox.my.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.vv51.mvbox.conf.Conf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The my-account page shows the account web page at Conf's my-account address. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void showsTheAccountPage() {
        MyAccountActivity page = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MyAccountFragment fragment = (MyAccountFragment) page.getSupportFragmentManager()
                .findFragmentById(com.vv51.mvbox.R.id.frag_myaccount);
        WebView web = (WebView) fragment.getView();
        String url = page.getServiceProvider(Conf.class).getMyAccount();
        // Guards against both sides being null, which would let the equality check pass with
        // nothing loaded.
        assertNotNull(url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
