/*
 * Checks that a social notification raised through NotificationMgr is shown and later cancelled by
 * way of SupportService. Robolectric creates the service, and its binder is registered as the
 * answer to a bind of SupportService. The program's services are then created synchronously, so
 * the bind they make receives this instance. The manager is started in background mode, handed a
 * type 16 message, and then told to cancel type 16. The NotificationManager's shadow is checked
 * after each step.
 */
package com.vv51.mvbox.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.notification.module.NotifiMessageArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The program's notifications go through SupportService: with the service bound as the program's
 * services come up, a social message the notification manager is handed in the background is
 * shown by the service, and cancelling its type takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportServiceNotificationTest {

    /**
     * The Robolectric application, used for the bind registration, the service creation and the
     * NotificationManager lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSocialMessageIsShownAndCancelledThroughTheService() {
        // What the system hands back when the program binds SupportService.
        SupportService service = Robolectric.buildService(SupportService.class).create().get();
        // Must come before createServicesSync, so that the bind made there connects to this
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SupportService.class), service.onBind(new Intent(app, SupportService.class)));
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        idle();

        NotificationMgr notifications = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(NotificationMgr.class);
        notifications.startAllBackground();
        NotifiMessageArgs args = new NotifiMessageArgs();
        // The type must match the one cancelled below, or the final count of zero would not hold.
        args.setSocialMessageType(16);
        args.setContent("someone followed you");
        notifications.updateDynamicNotification(args);
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The content set on the args is read back from the shown notification's title extra.
        assertEquals("someone followed you", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notifications.cancelSocialNotification(16);
        idle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /**
     * Runs one second of main-looper time for the work that the manager and the service post.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
