package com.vv51.mvbox.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;

import java.time.Duration;

import session.UserSession;

import loginui.LoginWebFragment;
import rs.LoginInputNameFragment;

/** The login route leads to NewLoginActivity; sign-up goes to the name page, a login closes it. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    @Test
    public void loginOpensByRouteAndClosesOnLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent main = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, main);
        shadowOf(mainController.get()).setIsTaskRoot(false);
        Activity mainActivity = mainController.setup().get();

        // The login's route (ActivityUtil.startLogin's path) leads to NewLoginActivity; ARouter's own start
        // needs the support library's ActivityCompat, so the intent is started here.
        Postcard postcard = ARouter.getInstance().build("/businessNewLogin/NewLoginActivity");
        LogisticsCenter.completion(postcard);
        assertEquals(NewLoginActivity.class, postcard.getDestination());
        Intent login = new Intent(mainActivity, postcard.getDestination());
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class, login).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginWebFragment);

        EventCenter events = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        // A login reply of a new user starts the sign-up: the name page shows the user's name.
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        reply.getData().setNickName("vv");
        UserSession.INSTANCE.saveUserInfo(reply);
        events.fireEvent(EventId.eRegisterInit, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginInputNameFragment);
        assertEquals("vv", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        events.fireEvent(EventId.eLoginOk, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
