/*
 * Checks two parts of the main screen. A login event fired through the application's event center
 * should reach the presenter's login and user-data hooks, in that order. An upload result should
 * be handled without an error.
 */
package com.vv51.mvbox;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import events.EventArgs;
import main.MainPresenterImpl;
import publish.PublishInfo;
import session.UserSession;

/** The main screen's handling of a login and of a short video's upload result. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loginReachesThePresenter() {
        MainActivity main = TestPages.openMain();
        List<String> calls = new ArrayList<>();
        // Swaps in a presenter subclass that records calls instead of doing their work, so only
        // the order of the hooks is observed.
        main.setPresenter(new MainPresenterImpl(main, main) {
            @Override
            public void onLogin() {
                calls.add("login");
            }

            @Override
            public void loadUserData() {
                calls.add("userData");
            }
        });
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        reply.setData(user);
        // The session receives a user with id 1001 before eLoginOk fires, as a real login would
        // leave it.
        UserSession.INSTANCE.saveUserInfo(reply);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class)
                .fireEvent(EventId.eLoginOk, new EventArgs());
        TestPages.idle(1);
        // The login hook is expected before the user-data load, each exactly once.
        assertEquals(List.of("login", "userData"), calls);
    }

    /**
     * Runs with a plain Application instead of the program's own, and builds the activity without
     * creating it. The test has no assertion: it passes when handleUploadResult on an empty
     * PublishInfo does not throw.
     */
    @Test
    @Config(application = Application.class)
    public void uploadResultIsTaken() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.handleUploadResult(new PublishInfo());
    }
}
