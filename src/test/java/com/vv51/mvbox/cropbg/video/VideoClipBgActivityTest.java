package com.vv51.mvbox.cropbg.video;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The video background crop page: start6 with a video file opens it on that file, the page waits
 * for the preview while its loading dialog shows; cancel closes it. A page the system recreates
 * closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipBgActivityTest {

    @Test
    public void opensOnTheVideoAndCancelCloses() throws Exception {
        MainActivity main = openMain();
        File video = new File(main.getCacheDir(), "bg.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        // the page asks for 500 MiB free on the external storage
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        VideoClipBgActivity.start6(main, video.getAbsolutePath());
        Intent intent = nextStarted();
        assertEquals(video.getAbsolutePath(), intent.getStringExtra("video_file_path"));
        VideoClipBgActivity page = open(VideoClipBgActivity.class, intent);
        assertFalse(page.isFinishing());

        page.findViewById(R.id.tv_video_clip_cancel).performClick();
        idle(1);
        assertTrue(page.isFinishing());

        // a page the system recreates closes at once and is destroyed without a player
        ActivityController<VideoClipBgActivity> recreated = Robolectric.buildActivity(VideoClipBgActivity.class, intent);
        recreated.create(new Bundle());
        assertTrue(recreated.get().isFinishing());
        recreated.destroy();
    }
}
