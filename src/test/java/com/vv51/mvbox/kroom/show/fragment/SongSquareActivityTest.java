/*
 * Checks the song square's search path. The activity is set up and given two seconds of
 * main-looper time, after which it must hold the fragment tagged SongSquareFragment. Clicking the
 * head search icon must show the dialog tagged KaraokeRoomSearchDialog. Typing 456 there and
 * confirming must start ShowActivity and leave 456 as the room id KShowMaster is about to enter.
 */
package com.vv51.mvbox.kroom.show.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.ShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kq.SongSquareFragment;

/** The song square shows its page; its search enters the room whose id is typed. */
@RunWith(RobolectricTestRunner.class)
public class SongSquareActivityTest {

    @Test
    public void searchEntersTheTypedRoom() {
        SongSquareActivity square = Robolectric.buildActivity(SongSquareActivity.class).setup().get();
        // Two seconds of looper time let the work posted during setup run before the fragment
        // manager is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(square.getSupportFragmentManager().findFragmentByTag("SongSquareFragment")
                instanceof SongSquareFragment);

        square.findViewById(R.id.iv_head_search).performClick();
        DialogFragment dialog = (DialogFragment) square.getSupportFragmentManager()
                .findFragmentByTag("KaraokeRoomSearchDialog");
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.et_title)).setText("456");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();

        // The application's shadow records the activity starts, so a start made from the square or
        // from its dialog is seen here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(KShowMaster.class);
        // The long 456 matches the typed text 456, so the confirm parses the field as a number and
        // stores it on the show service.
        assertEquals(456L, showMaster.getmAboutToEnterRoomId());
    }
}
