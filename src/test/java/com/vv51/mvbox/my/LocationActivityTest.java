/*
 * Starts the app's services so DatabaseManager can open, inserts two provinces and their cities
 * into city2, and builds LocationActivity with 河南   洛阳. It polls until the city wheel reaches 洛阳,
 * checks both wheels, then confirms and reads result code 1500 with the picked names and the city
 * code. A second page is given an unknown province. It must open on the province at index 10 with
 * its middle city picked, and confirm must return 黑龙江 and 齐齐哈尔.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** The location picker: the wheels open on the given province and city; confirm returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void opensOnTheGivenCityAndConfirmReturnsIt() throws Exception {
        // The services are created synchronously so the database can be opened before the inserts.
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        SQLiteDatabase db = DatabaseManager.open();
        // Each row holds a code in field2, a name in field3 and a parent code in field4, with -1
        // for a province. For example, 4101 and 4103 belong to 41.
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"41", "河南", "-1"});
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"4101", "郑州", "41"});
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"4103", "洛阳", "41"});
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"23", "黑龙江", "-1"});
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"2301", "哈尔滨", "23"});
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"2302", "齐齐哈尔", "23"});
        db.execSQL("insert into city2 (field2, field3, field4) values (?, ?, ?)", new Object[]{"2303", "牡丹江", "23"});
        DatabaseManager.close();

        // Province and city are separated by three spaces in the location extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("location", "河南   洛阳");
        LocationActivity page = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        WheelView cities = page.findViewById(R.id.wv_my_city);
        // 洛阳 is the second child of 41, so the loop waits for city index 1. The city wheel is
        // filled only after the province is chosen.
        for (int i = 0; i < 100 && cities.getCurrentItem() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Index 9 on the province wheel holds 河南. Index 10 is also used below, so the wheel lists
        // at least eleven provinces, more than the two inserted here.
        assertEquals(9, ((WheelView) page.findViewById(R.id.wv_my_location)).getCurrentItem());
        assertEquals(1, cities.getCurrentItem());

        page.findViewById(R.id.my_set_location_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        // The shadow exposes what the page passed to setResult: the code 1500 and the result
        // intent.
        assertEquals(1500, shadow.getResultCode());
        assertEquals(Arrays.asList("河南", "洛阳"), shadow.getResultIntent().getStringArrayListExtra("location"));
        // cityNum is the field2 code of the picked city, and 洛阳 was inserted as 4103.
        assertEquals("4103", shadow.getResultIntent().getStringExtra("cityNum"));

        // A province that is not in the list opens on the default province (黑龙江) with its own
        // cities, the middle one picked.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("location", "海外   某市");
        // The second page reads the same database, which still holds the rows inserted above.
        LocationActivity other = Robolectric.buildActivity(LocationActivity.class, unknown).setup().get();
        WheelView otherProvinces = other.findViewById(R.id.wv_my_location);
        // Waits until the province wheel reaches index 10, where the page opens when the given
        // province is not found.
        for (int i = 0; i < 100 && otherProvinces.getCurrentItem() != 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(10, otherProvinces.getCurrentItem());
        // 黑龙江 has three cities here (2301, 2302, 2303), so the middle one is index 1, 齐齐哈尔.
        assertEquals(1, ((WheelView) other.findViewById(R.id.wv_my_city)).getCurrentItem());
        other.findViewById(R.id.my_set_location_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("黑龙江", "齐齐哈尔"), shadowOf(other).getResultIntent().getStringArrayListExtra("location"));
    }
}
