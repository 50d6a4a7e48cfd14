/*
 * Opens the delete dialog three times through one helper and drives a different path each time:
 * the check box then confirm, confirm alone, and cancel. Each answer is read from the result code
 * that Robolectric records.
 */
package com.vv51.mvbox.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;


import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The delete dialog: the song count comes in the intent's flags; confirm answers 201, or 202 once
 * "delete the file" is checked; cancel answers 200.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteDialogActivityTest {

    /**
     * Each call builds a fresh activity because each path below finishes the dialog. Flags 3 is
     * the song count, so tv_confirm_song should contain "3".
     */
    private static DeleteDialogActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteDialogActivity.class);
        intent.setFlags(3);
        return Robolectric.buildActivity(DeleteDialogActivity.class, intent).setup().get();
    }

    @Test
    public void answersWhatThePickerChose() {
        DeleteDialogActivity dialog = open();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_confirm_song)).getText().toString().contains("3"));
        // The click toggles the box, so doing it before confirm turns answer 201 into 202.
        dialog.findViewById(R.id.ck_check).performClick();
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertEquals(202, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        DeleteDialogActivity plain = open();
        plain.findViewById(R.id.rl_confirm).performClick();
        assertEquals(201, shadowOf(plain).getResultCode());

        DeleteDialogActivity cancelled = open();
        cancelled.findViewById(R.id.rl_cancel).performClick();
        assertEquals(200, shadowOf(cancelled).getResultCode());
    }
}
