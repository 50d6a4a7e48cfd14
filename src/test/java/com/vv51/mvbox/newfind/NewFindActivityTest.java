/*
 * Builds the find activity against a local JSON server rule whose reply holds one discover entry,
 * one advertisement and one wealth rank. The test polls until the container's texts include the
 * formatted rank line. It then checks the three texts, that the container has three children, and
 * that a recorded query contains 36019. texts gathers text from the view tree depth first.
 */
package com.vv51.mvbox.newfind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The find page shows the hot spaces, the advertised activities and the day's wealth rank a server (here on this machine) gives. */
@RunWith(RobolectricTestRunner.class)
public class NewFindActivityTest {

    /**
     * One JSON object carries all three lists together with retCode 1000.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"discoverList\":[{\"name\":\"Rooms\"}],"
            + "\"advertisements\":[{\"title\":\"Summer contest\"}],"
            + "\"wealthRanks\":[{\"rankingNo\":1,\"nickName\":\"Rich One\"}]}");

    @Test
    public void showsTheFindPage() throws Exception {
        NewFindActivity page = Robolectric.buildActivity(NewFindActivity.class).setup().get();
        ViewGroup container = page.findViewById(R.id.ll_container);
        // The rank is expected as number, dot, space and nick name: rankingNo 1 and "Rich One"
        // give "1. Rich One". The loop stops once that line is present, or after 100 rounds.
        for (int i = 0; i < 100 && !texts(container).contains("1. Rich One"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The page must still be open; isFinishing is true once the activity has called finish().
        assertFalse(page.isFinishing());
        List<String> texts = texts(container);
        assertTrue(texts.toString(), texts.contains("Rooms"));
        assertTrue(texts.toString(), texts.contains("Summer contest"));
        assertTrue(texts.toString(), texts.contains("1. Rich One"));
        assertEquals(3, container.getChildCount()); // the head, the activities, the wealth rank
        // The recorded queries are joined into one string, so 36019 may appear anywhere in any of
        // them.
        assertTrue(server.queries().toString().contains("36019"));
    }

    /**
     * Walks depth first with children in index order, adding the text of every TextView, including
     * subclasses and hidden views. A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
