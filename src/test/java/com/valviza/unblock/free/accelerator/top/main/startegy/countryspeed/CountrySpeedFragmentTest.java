/*
 * Hosts CountrySpeedFragment alone in a bare FragmentActivity and checks two things: its text when
 * nothing is selected, and the activity its root view starts on a tap. The selected server is
 * shared static state, so it is cleared first to make the hint appear whatever earlier tests left
 * there.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The selected line's row: with no line chosen it asks for one; a tap opens the line list. */
@RunWith(RobolectricTestRunner.class)
public class CountrySpeedFragmentTest {

    @Test
    public void withNoLineItAsksForOneAndATapOpensTheList() {
        // Fetched before anything else, so the application object exists before the shared server
        // state and the fragment are touched.
        AcceleratorApplication.getInstance();
        MainViewModel.ServerState.selectedServer().setValue(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountrySpeedFragment fragment = new CountrySpeedFragment();
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView name = fragment.requireView().findViewById(R.id.tv_name);
        assertEquals(activity.getString(R.string.select_lines_hint), name.getText().toString());

        // The click lands on the fragment's root view, so the whole row is the tap target.
        fragment.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryRoadsActivity.class.getName(), started.getComponent().getClassName());
    }
}
