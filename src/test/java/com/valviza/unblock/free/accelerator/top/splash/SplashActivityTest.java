/*
 * Runs two splash launches in one test. The first rejects the privacy statement. The second
 * agrees, waits for the main screen, and then feeds handleSchemeParams a sign-in link. statement
 * drains the main looper first, so the dialog added during setup is in the fragment manager. After
 * agreeing, the main screen's intent arrives after a delay, so the test polls for it.
 */
package com.valviza.unblock.free.accelerator.top.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.belvetec.ang.dto.VipAccount;
import com.valviza.unblock.free.accelerator.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.dialog.PrivacyStateDialog;
import settings.AppSettings;

/**
 * The accelerator's privacy statement on its splash screen: rejecting it closes the screen and it
 * is asked again next time; agreeing is remembered and the splash goes on to the accelerator's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static DialogFragment statement(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(PrivacyStateDialog.class.getCanonicalName());
    }

    @Test
    public void rejectingClosesAndAgreeingGoesOnToTheMainScreen() throws InterruptedException {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        statement(first).requireView().findViewById(R.id.tv_privacy_reject).performClick();
        // Rejecting ends the screen; the second launch finding the statement again shows the
        // rejection was not stored as agreement.
        assertTrue(first.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        statement(splash).requireView().findViewById(R.id.tv_privacy_state).performClick();
        // With a default of true, only a stored false passes, so agreeing must write
        // private_statement as false.
        assertFalse(AppSettings.getInstance().getMmkv().getValue().decodeBool("private_statement", true));

        Intent main = null;
        // Up to 60 rounds 100 ms apart, about 6 seconds, draining the looper each round until an
        // intent has started.
        for (int i = 0; i < 60 && main == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(com.valviza.unblock.free.accelerator.top.main.MainActivity.class.getName(), main.getComponent().getClassName());

        // A sign-in link whose account is not plain ASCII hands the account on to the main screen.
        StringBuilder hex = new StringBuilder();
        // The account JSON becomes UTF-8 bytes, and each byte becomes two lowercase hex digits;
        // the accented letter takes two bytes, so decoding must rebuild the text as UTF-8.
        for (byte b : "{\"userid\":\"José\",\"pwd\":\"secret\"}".getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        // The link becomes the activity's intent; handleSchemeParams reads its params value and
        // writes the decoded account into the intent it is given, under "vip_data".
        splash.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.cloudflare.com/vip?params=" + hex)));
        Intent signIn = new Intent();
        splash.handleSchemeParams(signIn);
        VipAccount account = signIn.getParcelableExtra("vip_data");
        assertNotNull(account);
        // User id and password must come back exactly as encoded, the accented letter included.
        assertEquals("José", account.getUserId());
        assertEquals("secret", account.getPassword());
    }
}
