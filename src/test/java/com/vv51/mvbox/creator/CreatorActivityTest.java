package com.vv51.mvbox.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.newfind.find.FindActivity;
import com.vv51.mvbox.svideo.pages.SVideoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSession;

/**
 * The Find tab's publish bubble: "short video" opens the creator page, whose record container shows
 * the shooting step; going on opens the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorActivityTest {

    @Test
    public void findPublishShortVideoOpensTheCreator() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestPages.openMain();
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        reply.setData(user);
        UserSession.INSTANCE.saveUserInfo(reply);
        FindActivity find = TestPages.open(FindActivity.class, new Intent(app, FindActivity.class));

        find.findViewById(R.id.iv_find_publish_btn).performClick();
        TestPages.idle(1);
        find.getWindow().getDecorView().findViewById(R.id.tv_find_publish_svideo).performClick();
        TestPages.idle(2);

        Intent started = null;
        for (Intent next; (next = TestPages.nextStarted()) != null; ) {
            if (CreatorActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull(started);
        CreatorActivity creator = TestPages.open(CreatorActivity.class, started);
        assertFalse(creator.isFinishing());
        assertNotNull(creator.getSupportFragmentManager().findFragmentById(R.id.fl_svideo_record_container));
        assertEquals(find.pageName(), started.getStringExtra("FromPage"));

        // the shooting step: its record button, and going on opens the editor
        View record = creator.findViewById(R.id.svideo_record_control);
        assertTrue(record.isShown() && record.getWidth() > 0);
        creator.findViewById(R.id.svideo_record_next).performClick();
        TestPages.idle(1);
        assertTrue(creator.isFinishing());
        assertEquals(SVideoEditorActivity.class.getName(), TestPages.nextStarted().getComponent().getClassName());
    }
}
