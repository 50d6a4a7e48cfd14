package com.vv51.mvbox.kroom.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.vv51.mvbox.util.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The K-room screen brought back from saved state closes at once; its coming and going leaves the
 * count of open room screens as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    @Test
    public void restoredScreenClosedAtOnceLeavesTheOpenRoomsCounted() throws Exception {
        Field open = ActivityHelper.class.getDeclaredField("sOpen");
        open.setAccessible(true);
        open.setInt(null, 0);
        // another room screen is open
        ActivityHelper.onActivityCreated();

        ActivityController<ShowActivity> restored = Robolectric.buildActivity(ShowActivity.class)
                .create(new Bundle());
        assertTrue(restored.get().isFinishing());
        restored.destroy();

        assertEquals(1, open.getInt(null));
        open.setInt(null, 0);
    }
}
