/*
 * Opens the signed-in user's own space, taps its edit icon, and idles the main looper once so the
 * fragment transaction runs. The profile editor is then found among the fragments of the activity
 * holding the space head. Its name field must show Lin, the user the session was given.
 */
package com.vv51.mvbox.my.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirato.tg.personal.edit.EditProfileFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The edit icon of the user's own space opens the profile editor over the space, on the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SpaceEditTest {

    @Test
    public void editOpensTheProfileEditor() {
        MySpaceView head = NewMyActivityTest.openMySpace();
        head.findViewById(R.id.iv_space_head_edit).performClick();
        TestPages.idle(1);

        Fragment editor = head.getActivity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditProfileFragment).findFirst().orElse(null);
        assertNotNull(editor);
        assertEquals("Lin", ((TextView) editor.getView().findViewById(R.id.name_tv)).getText().toString());
    }
}
