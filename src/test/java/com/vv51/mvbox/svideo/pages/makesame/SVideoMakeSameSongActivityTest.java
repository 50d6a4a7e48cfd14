/*
 * Starting the make-same page from a video whose song is set records an intent. The test opens the
 * page from that intent and checks that the singer's name is in the header subtitle. Pressing the
 * make-same button starts the recording page, which is tagged with "samemusicaggregate" as its
 * source page. The activity is reached only through the song carried on the video, so the video
 * holds nothing else.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video's song opens its make-same page with the song in its head; its make-same button starts recording with it. */
@RunWith(RobolectricTestRunner.class)
public class SVideoMakeSameSongActivityTest {

    @Test
    public void theSongPageShowsTheSongAndMakesTheSame() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();

        // The song fields are set so that the page has a song to show. Only the singer name is
        // checked on screen.
        SmartVideoSong song = new SmartVideoSong();
        song.setSourceID(42);
        song.setSourceType(2);
        song.setSingerName("Lin");
        song.setSmartVideoCount(3);
        SmallVideoInfo video = new SmallVideoInfo();
        video.setSmartVideoSong(song);
        // The page takes its song from the video's song, not from the video's own fields.
        SVideoMakeSameSongActivity.startWithVideoInfo(main, video, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        SVideoMakeSameSongActivity page = open(SVideoMakeSameSongActivity.class, intent);
        assertFalse(page.isFinishing());
        // The singer's name fills the head's subtitle view.
        assertEquals("Lin", ((TextView) page.findViewById(R.id.tv_svideo_mts_head_subtitle)).getText().toString());

        // Same button id as on the prop page: the action starts recording with this song.
        page.findViewById(R.id.iv_svido_makesame_action).performClick();
        // Lets the click's follow-up work run before the started intent is read.
        idle(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CreatorActivity.class.getName(), next.getComponent().getClassName());
        // This source tag differs from the prop page's tag, which is how the recorder tells the
        // two entry points apart.
        assertEquals("samemusicaggregate", next.getStringExtra("FromPage"));
    }
}
