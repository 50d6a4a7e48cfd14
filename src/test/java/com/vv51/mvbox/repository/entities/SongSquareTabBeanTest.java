package com.vv51.mvbox.repository.entities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A shown tab whose visitorDisplay is 0 is hidden in visitor mode and shown to logged-in users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SongSquareTabBeanTest {

    @Test
    public void visitorHiddenTabIsHiddenOnlyInVisitorMode() {
        SongSquareTabBean tab = new SongSquareTabBean();
        tab.setDisplay(1);
        tab.setVisitorDisplay(0);

        assertFalse(tab.getFinalDisplay(true));
        assertTrue(tab.getFinalDisplay(false));
    }
}
