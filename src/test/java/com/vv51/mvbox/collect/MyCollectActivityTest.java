package com.vv51.mvbox.collect;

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

/** The collection icon of the user's own space opens the collections page with its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void spaceCollectionIconOpensTheCollections() {
        MainActivity main = TestPages.openMain();
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        reply.setData(user);
        UserSession.INSTANCE.saveUserInfo(reply);
        main.findViewById(R.id.fl_my).performClick();
        TestPages.idle(3);

        main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.iv_space_head_collection).performClick();
        MyCollectActivity page = TestPages.open(MyCollectActivity.class, TestPages.nextStarted());

        assertEquals(page.getString(R.string.my_item_keep), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(page.findViewById(R.id.stl_my_collection));
    }
}
