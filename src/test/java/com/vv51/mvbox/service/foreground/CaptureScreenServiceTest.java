package com.vv51.mvbox.service.foreground;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The capture service is not recreated after its process is killed, so it is never started again
 * without the intent that carries the capture result.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreenServiceTest {

    @Test
    public void startIsNotSticky() {
        Intent intent = new Intent().putExtra("requestCode", 1).putExtra("resultCode", -1);
        CaptureScreenService service = Robolectric.buildService(CaptureScreenService.class, intent)
                .create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
    }
}
