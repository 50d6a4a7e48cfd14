/*
 * Launches the real app through WelcomeActivity so the application creates its services, then
 * takes the foreground service factory from the service factory. Robolectric records service
 * starts without running them, so the test takes the recorded intent out of the shadow application
 * and builds ForegroundService from it. The delayed stop is checked in two steps on the main
 * looper's virtual clock.
 */
package com.vv51.mvbox.service.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.notification.ForegroundNotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The keep-alive notification: a call started through the foreground service factory in its
 * Always mode (as the call screen does) starts the foreground service, which shows its
 * notification on the foreground services' channel; the call's end stops the service 5 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void backgroundCallShowsTheKeepAliveNotification() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Runs the launcher's posted start-up work before the factory is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        IForegroundServiceFactory factory = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IForegroundServiceFactory.class);
        factory.setStartupMode(ForegroundServiceFactory.StartupMode.Always);
        factory.start();
        // Flushes anything start() posted, so that the service start is recorded before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = startedService(app);
        assertNotNull(intent);

        // create() and then startCommand(0, 1) run the service's start path; the foreground
        // notification that path posts is what getLastForegroundNotification returns.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(ForegroundNotificationHelper.CHANNEL_ID, notification.getChannelId());
        assertEquals(app.getString(R.string.desk_notifi_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        factory.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Drains the recorded service starts in order. Each getNextStartedService call removes its
     * intent, and any other service started in between is skipped. Returns null once the queue is
     * empty.
     */
    private static Intent startedService(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() != null && ForegroundService.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
