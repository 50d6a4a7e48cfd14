/*
 * Opens a play list page, hands it one song as its presenter would, and lays out the list so rows
 * exist. It then clicks the song's cut button and opens the music clip page from the intent that
 * click starts.
 */
package com.vv51.mvbox.svideo.pages;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.pages.music.playlist.PlayListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A music list's cut button opens the music clip page with that music; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class SVideoMusicClipActivityTest {

    @Test
    public void aSongsCutOpensTheClipPage() {
        MainActivity main = openMain();
        Intent sheet = new Intent(main, PlayListActivity.class);
        sheet.putExtra(PlayListActivity.EXTRA_SONG_SHEET_ID, 7L);
        PlayListActivity list = open(PlayListActivity.class, sheet);

        // a page of songs, as the list's presenter hands it over
        MusicInfo song = new MusicInfo();
        song.setSourceID(31);
        song.setSourceType(1);
        song.setName("Rain");
        song.setSingerName("Lin");
        // The name is the value read back from the clip intent.
        song.setCanLook(1);
        SVideoSongRecommendRsp rsp = new SVideoSongRecommendRsp();
        rsp.setResult(Collections.singletonList(song));
        list.onRecommendLoaded(rsp, true);
        RecyclerView rows = list.findViewById(R.id.rlv_play_list);
        // In a test a RecyclerView has no size until it is measured and laid out, and without a
        // layout findViewByPosition finds no row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        idle(1);
        // The only song is looked up at position 1, so the list keeps one row ahead of its songs.
        View row = rows.getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.iv_svideo_music_cut).performClick();
        idle(1);

        Intent clip = nextStarted();
        // The music travels as a bundle under musicInfo and is rebuilt with MusicInfo.fromBundle.
        assertEquals("Rain", MusicInfo.fromBundle(clip.getBundleExtra("musicInfo")).getName());
        SVideoMusicClipActivity page = open(SVideoMusicClipActivity.class, clip);
        assertFalse(page.isFinishing());
        // The back button closes the page at once, with no idling.
        page.findViewById(R.id.iv_svideo_music_clip_back).performClick();
        assertTrue(page.isFinishing());
    }
}
