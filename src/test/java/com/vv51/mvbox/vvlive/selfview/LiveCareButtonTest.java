/*
 * Builds a LiveCareButton on an activity whose getServiceProvider returns a dynamic proxy for any
 * service type. The test puts the button in state 1 for user 20002, moves the clock past the
 * fast-click window and taps it. The proxy records the list passed to getOperateFollowsUrl, and
 * the test expects the logged-in id, the target id and 2 in that order.
 */
package com.vv51.mvbox.vvlive.selfview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.service.ServiceLifecycle2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tapping the button of a followed user asks the server to unfollow that user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveCareButtonTest {

    /**
     * A page whose services are stand-ins: user 10001 logged in, network up, Conf recording the
     * values of the follow URL.
     */
    public static class CarePage extends BaseFragmentActivity {
        /**
         * Filled by the proxy whenever getOperateFollowsUrl is called, and read after the tap.
         */
        final List<Object> followArgs = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ServiceLifecycle2> T getServiceProvider(Class<T> clz) {
            // A new proxy is made per call, and each method name below answers the same way on
            // whichever interface it appears.
            return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class<?>[]{clz}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getOperateFollowsUrl":
                        followArgs.addAll((List<?>) args[0]);
                        return null;
                    case "queryUserInfo":
                        UserInfo user = new UserInfo();
                        user.setUserId(10001);
                        return user;
                    case "getStringLoginAccountID":
                        return "10001";
                }
                // Any other boolean method answers true, which covers checks such as network or
                // login. Every other return type gets null.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        }
    }

    @Test
    public void tappingAFollowedUserUnfollows() {
        // The activity is constructed but not set up, so it serves as context and service provider
        // without running its lifecycle.
        CarePage page = Robolectric.buildActivity(CarePage.class).get();
        LiveCareButton button = new LiveCareButton(page);
        // State 1 for user 20002 is the followed state tapped here; the third argument is null.
        button.setState(1, 20002, null);
        // Past the fast-click window counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        button.findViewById(R.id.iv_attention_for_live).performClick();

        // Order matters: the logged-in id, then the target id, then 2, all as the values recorded
        // from the call.
        assertEquals(Arrays.<Object>asList("10001", "20002", "2"), page.followArgs);
    }
}
