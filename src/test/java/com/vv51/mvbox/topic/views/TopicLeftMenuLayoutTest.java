/*
 * Checks that setCurrentItem on a fresh menu with no tabs returns without error. It then checks
 * that, once a view is added to the menu's first child, setCurrentItem(0) fires that view's click
 * listener.
 */
package com.vv51.mvbox.topic.views;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopicLeftMenuLayoutTest {

    @Test
    public void setCurrentItemClicksTheTabAtTheIndex() {
        TopicLeftMenuLayout<String> menu = new TopicLeftMenuLayout<>(RuntimeEnvironment.getApplication());
        // No tabs yet: nothing to select.
        menu.setCurrentItem(0);
        View tab = new View(RuntimeEnvironment.getApplication());
        // A lambda can only capture effectively final locals, so the flag lives in an
        // AtomicBoolean that the test reads afterwards.
        AtomicBoolean clicked = new AtomicBoolean();
        tab.setOnClickListener(v -> clicked.set(true));
        ((ViewGroup) menu.getChildAt(0)).addView(tab);

        // The added view is child 0 of the tab container, the index passed here.
        menu.setCurrentItem(0);

        assertTrue(clicked.get());
    }
}
