/*
 * Checks the intent that PersonalSpaceActivity.start builds, without launching the space itself.
 * The launcher is a bare BaseFragmentActivity, and the started intent is read from its shadow.
 */
package com.vv51.mvbox.my.newspace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A space opened on a given tab: the space is asked for that user and that tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSpaceActivityStartTest {

    @Test
    public void spaceOpensOnTheTabAskedFor() {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // The last argument is passed as null; only the user id and the tab are checked.
        PersonalSpaceActivity.start(from, "7", PersonalSpacePageNum.WORK, null);
        Intent intent = shadowOf(from).getNextStartedActivity();

        assertEquals(PersonalSpaceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("userId"));
        // The tab travels as the enum's ordinal under "openPage". A missing extra would return
        // DYNAMIC's ordinal, which differs from WORK's, so the check would fail.
        assertEquals(PersonalSpacePageNum.WORK.ordinal(),
                intent.getIntExtra("openPage", PersonalSpacePageNum.DYNAMIC.ordinal()));
    }
}
