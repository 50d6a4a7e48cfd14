package com.vv51.mvbox.newfind.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.newfind.find.interest.FindInterestFragment;
import com.vv51.mvbox.newfind.find.newest.FindNewestFragment;
import com.vv51.mvbox.newfind.find.talent.FindTalentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The FIND tab (as the tab bar's delegate starts it) holds its talent, interest and newest pages. */
@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {

    @Test
    public void findTabHoldsItsPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class);
        ActivityController<FindActivity> controller = Robolectric.buildActivity(FindActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        FindActivity find = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(find.isFinishing());
        List<Fragment> fragments = new ArrayList<>();
        collect(find.getSupportFragmentManager(), fragments);
        assertTrue(fragments.toString(), has(fragments, FindTalentFragment.class));
        assertTrue(fragments.toString(), has(fragments, FindInterestFragment.class));
        assertTrue(fragments.toString(), has(fragments, FindNewestFragment.class));
    }

    private static void collect(FragmentManager manager, List<Fragment> into) {
        for (Fragment fragment : manager.getFragments()) {
            into.add(fragment);
            collect(fragment.getChildFragmentManager(), into);
        }
    }

    private static boolean has(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return true;
            }
        }
        return false;
    }
}
