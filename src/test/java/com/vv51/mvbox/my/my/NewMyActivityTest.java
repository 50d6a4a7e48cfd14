package com.vv51.mvbox.my.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import session.UserSession;

/** The My tab of a logged-in user: the space page shows the user's own space head. */
@RunWith(RobolectricTestRunner.class)
public class NewMyActivityTest {

    @Test
    public void myTabShowsTheUsersOwnSpace() {
        MainActivity main = TestPages.openMain();
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        user.setNickName("Lin");
        reply.setData(user);
        UserSession.INSTANCE.saveUserInfo(reply);

        main.findViewById(R.id.fl_my).performClick();
        TestPages.idle(3);

        NewMyActivity my = (NewMyActivity) main.getLocalActivityManager().getCurrentActivity();
        MySpaceView head = findHead(my.findViewById(R.id.fl_space_fragment));
        assertNotNull(head);
        assertEquals("Lin", ((TextView) head.findViewById(R.id.tv_space_head_name)).getText().toString());
    }

    static MySpaceView findHead(android.view.View view) {
        if (view instanceof MySpaceView) {
            return (MySpaceView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MySpaceView found = findHead(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
