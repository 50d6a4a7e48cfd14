/*
 * Reaches a publish page through a saved draft and jumps from it to the cover page. It finds the
 * caption control by its text inside the video window and clicks it, then checks the caption panel
 * fragment. Finally it presses back.
 */
package com.vv51.mvbox.svideo.pages.editor.cover;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static com.vv51.mvbox.svideo.SVideoDrafts.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SVideoDrafts;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import caption.CaptionEditorFragment;

/**
 * The cover page, opened from a draft's publish page with its work: the video window shows its
 * "edit caption" control, which opens the caption panel over the window; back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoEditCoverActivityTest {

    @Test
    public void captionPanelOpensOverTheCover() throws Exception {
        SVideoNewPublishActivity publishPage = open(SVideoNewPublishActivity.class, SVideoDrafts.openFirst(
                SVideoDrafts.loadedDrafts(SVideoDrafts.saveAndOpenBox(openMain(), "work_cover", "Cover"))));

        // jumpToActivity starts the cover page from the publish page; the intent it records is
        // opened next.
        SmallVideoMaster.jumpToActivity(publishPage, SVideoEditCoverActivity.class);
        SVideoEditCoverActivity cover = open(SVideoEditCoverActivity.class, nextStarted());
        View window = cover.findViewById(R.id.fl_video_window_container);
        // The control is found by its displayed text, searching the window's views depth first.
        TextView control = find(window, TextView.class, cover.getString(R.string.svideo_edit_cover_caption));
        assertNotNull(control);
        control.performClick();
        // Lets the panel's fragment be added before it is looked up.
        idle(1);

        Fragment panel = cover.getSupportFragmentManager().findFragmentById(R.id.fl_svideo_beautify_root);
        assertTrue(panel instanceof CaptionEditorFragment);
        assertNotNull(find(panel.getView(), EditText.class, null));
        // The caption control hides while the panel is open.
        assertEquals(View.GONE, control.getVisibility());

        // Back closes the page even with the panel open.
        cover.onBackPressed();
        idle(1);
        assertTrue(cover.isFinishing());
    }
}
