/*
 * Reaches a publish page through a saved draft to get a live work, and puts one picked video into
 * the work's clip cache. It then opens the clip page through SmallVideoMaster and follows the clip
 * page's next button to the editor. The work is read back by its session, so the checks see the
 * same object the pages change.
 */
package com.vv51.mvbox.svideo.pages;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SVideoDrafts;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import clip.ClipInfo;
import project.EditProject;

/**
 * The clip page, opened on a work's picked video as the album page opens it
 * ({@code SmallVideoMaster.editorToClipPage}); its next button hands the clip to the work and
 * opens the editor on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoClipActivityTest {

    @Test
    public void clipGoesOnToTheEditor() throws Exception {
        SVideoNewPublishActivity page = open(SVideoNewPublishActivity.class, SVideoDrafts.openFirst(
                SVideoDrafts.loadedDrafts(SVideoDrafts.saveAndOpenBox(openMain(), "work_clip", "Clip"))));
        // The session id ties the test to the work the pages hold.
        WorkAreaContext work = SmallVideoMaster.getWorkAreaBySession(page.getSessionId());
        File video = work.getVideoFile("picked.mp4");
        video.getParentFile().mkdirs();
        // 1024 zero bytes make a file exist at the clip's path.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        ClipInfo picked = new ClipInfo();
        picked.setType(MediaData.Type.Video);
        picked.setPath(video.getAbsolutePath());
        // Trim out equals the duration, so the whole clip is kept.
        picked.setDuration(5_000_000L);
        picked.setTrimIn(0);
        picked.setTrimOut(5_000_000L);
        EditProject clips = work.getClipCache();
        clips.getClipList().add(picked);
        // The clip cache's frame size is set to a portrait 720 by 1280.
        clips.setVideoWidth(720);
        clips.setVideoHeight(1280);

        SmallVideoMaster.editorToClipPage(page);
        SVideoClipActivity clipPage = open(SVideoClipActivity.class, nextStarted());
        assertFalse(clipPage.isFinishing());
        // The work is in clip edit mode once the clip page is up.
        assertEquals(WorkAreaContext.WorkMode.ClipEdit, work.getWorkMode());

        clipPage.findViewById(R.id.native_video_next_btn).performClick();
        idle(1);
        SVideoEditorActivity editor = open(SVideoEditorActivity.class, nextStarted());
        assertFalse(editor.isFinishing());
        // The picked file's path ends up as the first clip of the work's audio cache.
        assertEquals(video.getAbsolutePath(), work.getAudioCache().getClips().get(0).getPath());
    }
}
