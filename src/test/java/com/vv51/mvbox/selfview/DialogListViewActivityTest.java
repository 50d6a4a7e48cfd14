package com.vv51.mvbox.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The list dialog screen as a caller sets it up: initDialog with a layout and the ids to listen
 * on, then showDialog; a tap on a listed view reaches the caller's listener with the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogListViewActivityTest {

    @Test
    public void tapOnListedViewReachesListener() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> tapped = new ArrayList<>();
        DialogListViewActivity.initDialog(R.layout.dialog_default, new int[]{R.id.rl_confirm},
                (view, dialog) -> {
                    tapped.add(view.getId());
                    dialog.finish();
                });
        DialogListViewActivity.showDialog(caller);

        DialogListViewActivity dialog = Robolectric.buildActivity(DialogListViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View confirm = dialog.findViewById(R.id.rl_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        assertEquals(List.of(R.id.rl_confirm), tapped);
        assertTrue(dialog.isFinishing());
    }
}
