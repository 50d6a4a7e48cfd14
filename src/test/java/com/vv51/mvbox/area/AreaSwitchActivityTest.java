/*
 * Runs the area switch page under Robolectric twice. First it passes an area in the intent and
 * checks the shown text, then checks that a click finishes the page and returns that area as its
 * result. Then, chained from the same test, it opens the page with no area, feeds two city lookups
 * straight to onCityLocated, and checks that the header keeps the later one. Each part builds its
 * own activity and idles the main looper for a second, so posted work runs before views are read.
 */
package com.vv51.mvbox.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.AutoLocationInfo;
import com.vv51.mvbox.repository.entities.http.CityInfoRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The area switch page shows the area it is given and hands it back when it is tapped. */
@RunWith(RobolectricTestRunner.class)
public class AreaSwitchActivityTest {

    @Test
    public void givenAreaIsShownAndPickedBack() {
        AutoLocationInfo area = new AutoLocationInfo();
        area.setPositionCode(3001);
        area.setPositionName("Guangdong");
        area.setCityCode(755);
        area.setCityName("Shenzhen");
        // The area goes in under the same key, "select_citycode", that the result is read back
        // from; the cast after getSerializableExtra relies on it travelling as a Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSwitchActivity.class)
                .putExtra("select_citycode", area);
        Activity page = Robolectric.buildActivity(AreaSwitchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView city = page.findViewById(R.id.tv_location_city);
        // Province and city names joined by one space: "Guangdong" + " " + "Shenzhen".
        assertEquals("Guangdong Shenzhen", city.getText().toString());
        city.performClick();

        // The click has to set the result and finish at once, since no looper idling runs between
        // it and these checks.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AutoLocationInfo picked = (AutoLocationInfo) shadowOf(page).getResultIntent().getSerializableExtra("select_citycode");
        assertEquals(755, picked.getCityCode());
        assertEquals(3001, picked.getPositionCode());

        // Called from here rather than marked @Test, so JUnit runs it only as part of this test.
        cityLocatedTwiceShowsTheLatestCity();
    }

    /** A second located city (two lookups ran) replaces the first one in the header. */
    private void cityLocatedTwiceShowsTheLatestCity() {
        // No "select_citycode" extra here, so the header has no given area before the lookups
        // arrive.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSwitchActivity.class);
        AreaSwitchActivity page = Robolectric.buildActivity(AreaSwitchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        CityInfoRsp first = new CityInfoRsp();
        first.setCityName("Shenzhen");
        // Both calls run directly on the test thread, in order; the check is that the second name
        // replaces the first rather than being added to it.
        page.onCityLocated(first);
        CityInfoRsp second = new CityInfoRsp();
        second.setCityName("Guangzhou");
        page.onCityLocated(second);

        TextView city = page.findViewById(R.id.tv_location_city);
        assertEquals("Guangzhou", city.getText().toString());
    }
}
