/*
 * Opens the signed-in user's own space, taps the head's goto-multiple button and builds the
 * activity that tap started. The settings page counts as shown once its window holds the
 * personal_settings string.
 */
package com.vv51.mvbox.my.my;

import static org.junit.Assert.assertTrue;

import com.mirato.tg.personal.setting.SettingActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more button of the My tab's space opens the settings page. */
@RunWith(RobolectricTestRunner.class)
public class SpaceSettingsTest {

    @Test
    public void moreOpensTheSettings() {
        NewMyActivityTest.openMySpace().findViewById(R.id.iv_space_head_goto_multiple).performClick();
        SettingActivity settings = TestPages.open(SettingActivity.class, TestPages.nextStarted());

        assertTrue(NewMyActivityTest.shows(settings.getWindow().getDecorView(), settings.getString(R.string.personal_settings)));
    }
}
