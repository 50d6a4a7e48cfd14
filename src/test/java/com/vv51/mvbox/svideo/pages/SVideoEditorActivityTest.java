package com.vv51.mvbox.svideo.pages;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SVideoDrafts;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.pages.editor.fragments.EditorFragment;
import com.vv51.mvbox.svideo.pages.editor.fragments.VideoWindowFragment;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor, opened on a draft's work by {@code SmallVideoMaster.openPreviewAfterInit} (the
 * preview step of the record page, whose caller is not in the tree) with the camera and the
 * microphone granted: the page in front of it closes, the editor shows the work's video window
 * and its editor panel, entered from the preview (3).
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoEditorActivityTest {

    @Test
    public void editorOpensOnTheDraftsWork() throws Exception {
        SVideoNewPublishActivity publishPage = open(SVideoNewPublishActivity.class, SVideoDrafts.openFirst(
                SVideoDrafts.loadedDrafts(SVideoDrafts.saveAndOpenBox(openMain(), "work_editor", "Editor"))));
        shadowOf(publishPage.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        SmallVideoMaster.openPreviewAfterInit(publishPage);
        idle(1);
        assertTrue(publishPage.isFinishing());
        SVideoEditorActivity editor = open(SVideoEditorActivity.class, nextStarted());
        assertFalse(editor.isFinishing());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.fl_video_window_container)
                instanceof VideoWindowFragment);
        EditorFragment panel = (EditorFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.fl_video_editor_container);
        assertEquals(3, panel.getEditorType());
    }
}
