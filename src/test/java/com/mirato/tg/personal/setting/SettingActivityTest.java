/*
 * Builds SettingActivity after the launcher's start-up, with one empty area as its current area
 * and its area list. By walking the window's views it checks that the settings title text and the
 * area row are shown. A click on the block item is followed by two seconds of looper time. The
 * fragment manager is then searched for a BlockListPage whose view holds the blocked account text.
 * texts and collect gather the text of every TextView in a view tree, visible or not.
 */
package com.mirato.tg.personal.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.repository.entities.DataAreaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import personalkit.BlockListPage;

/** The settings page opens (after the launcher started the services) and its blocked accounts row opens that page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpenAndShowTheBlockedAccountsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        DataAreaInfo area = new DataAreaInfo();
        ArrayList<DataAreaInfo> areas = new ArrayList<>();
        areas.add(area);
        Intent intent = new Intent(app, SettingActivity.class)
                .putExtra("data_area_info", area)
                .putParcelableArrayListExtra("data_area_list", areas);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Searching the whole decor view finds the title wherever the layout puts it, as long as
        // some TextView's text equals the string exactly.
        assertTrue(texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.personal_settings)));
        assertTrue(activity.findViewById(R.id.data_area_enter_container).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.block_item).performClick();
        // Two seconds of looper time let the click's fragment transaction and the page's set-up
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BlockListPage page = null;
        // If several BlockListPage fragments are present, the last one in the manager's list is
        // kept.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlockListPage) {
                page = (BlockListPage) f;
            }
        }
        assertNotNull(page);
        assertTrue(texts(page.requireView()).contains(app.getString(R.string.blocked_account)));
    }

    /**
     * Returns a fresh list each call, in depth-first order: a parent's text comes before its
     * children's.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
