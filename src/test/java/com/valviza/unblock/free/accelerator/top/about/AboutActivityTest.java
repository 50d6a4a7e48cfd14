/*
 * Drives the about screen the way a user reaches it. The main screen is opened, its drawer's About
 * row is tapped, and the intent that tap starts is fed to a fresh AboutActivity, so the drawer's
 * intent must be enough to build the screen. Each row click is then read back from the shadow's
 * queue of started activities, one intent per call, so each check sees the intent of the click
 * just before it.
 */
package com.valviza.unblock.free.accelerator.top.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.AcceleratorMain;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about screen, opened from the main screen's drawer: its privacy row opens the privacy policy
 * and its terms row the service agreement in the accelerator's web page; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyAndTermsOpenTheirPages() {
        MainActivity main = AcceleratorMain.open();
        AcceleratorMain.drawerRow(main, R.string.menu_about).performClick();
        // The drawer click may start the screen through a posted message, so the main looper is
        // drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();

        about.getBinding().flPrivacy.performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").endsWith("/aboutme/protocol_privacy.html"));

        about.getBinding().flServiceTerms.performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("/aboutme/service_agreement.html"));

        about.getBinding().actionbarLayout.ivBack.performClick();
        assertTrue(about.isFinishing());
    }
}
