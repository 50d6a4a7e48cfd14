package com.vv51.mvbox.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.ConfImpl;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.ConfigService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.mock.service.MockInterceptorManager;
import com.vv51.mvbox.status.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher has the application create its services; the factory hands each out by the class
 * it is registered under, the same one to the pages and to the views' provider, and each has run
 * its start-up (the config engine on its own thread).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    @Test
    public void servicesAreCreatedAndHandedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity launcher = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceFactory factory = VVApplication.getApplicationLike().getServiceFactory();

        assertTrue(factory.getServiceProvider(Conf.class) instanceof ConfImpl);
        assertSame(factory.getServiceProvider(Conf.class), launcher.getServiceProvider(Conf.class));
        assertSame(factory.getServiceProvider(EventCenter.class), VvServiceProviderFactory.get(EventCenter.class));
        // A release build registers no mock interceptor.
        assertNull(factory.getServiceProvider(MockInterceptorManager.class));

        // Created: the status service follows the network, the login manager has no user yet, the
        // config engine (created on its own thread) holds the room identity config.
        assertTrue(factory.getServiceProvider(Status.class).isNetAvailable());
        assertFalse(factory.getServiceProvider(LoginManager.class).hasAnyUserLogin());
        assertTrue(factory.getServiceProvider(ConfigEngine.class).getConfig(5) instanceof ConfigService);
    }
}
