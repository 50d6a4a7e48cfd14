/*
 * Adding a temporary position and then clearing all of them leaves no temporary index, so looking
 * up position 0 gives -1.
 */
package com.vv51.mvbox.svideo.utils.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaDataTest {

    @Test
    public void tempIndexAfterClearingPositionsIsMinusOne() {
        MediaData data = new MediaData();
        data.addTempPosition(3);
        data.clearTempPosition();

        assertEquals(-1, data.getTempIndex(0));
    }
}
