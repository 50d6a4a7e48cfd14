package com.vv51.mvbox.player.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.player.record.prerecord.view.RecordPrepareChangeModelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import services.AppServiceHolder;

/** A song sent to be sung opens the record screen at its first step, which prepares that song. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void singingASongOpensTheRecordScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a song whose accompaniment is already on the device
        File accompany = new File(app.getCacheDir(), "moon_river.mp3");
        accompany.createNewFile();
        Song song = SongFactory.create(true);
        song.setId(1001);
        song.setFileTitle("Moon River");
        song.setSinger("Andy Williams");
        song.setFilePath(accompany.getParent());
        song.setFileName(accompany.getName());
        MediaPlayerUtil.startRecord(app, song);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RecordActivity> record = Robolectric.buildActivity(RecordActivity.class, next);
        shadowOf(record.get()).setIsTaskRoot(false);
        Activity activity = record.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(activity.isFinishing());
        // the screen records that song, starting at the record-ready (part record) step
        assertEquals(1001, AppServiceHolder.getInstance().getRecording().getSong().getId());
        assertEquals("recordready", ((RecordActivity) activity).pageName());
        // its first step shows the song being prepared, the audio/MV choice and the start button
        assertEquals("Moon River", ((TextView) activity.findViewById(R.id.tv_record_music_song_title)).getText().toString());
        RecordPrepareChangeModelView mode = activity.findViewById(R.id.rpcmv_record_prepare_mode);
        assertEquals(activity.getString(R.string.mv), ((TextView) mode.getChildAt(1)).getText().toString());
        assertTrue(mode.getChildAt(0).isSelected());
        TextView progress = activity.findViewById(R.id.tv_progress_record_prepare);
        assertEquals(activity.getString(R.string.refresh_prepare_song_info, 0), progress.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // start: the recorder is made (the native recorder does nothing here) and the page records
        activity.findViewById(R.id.tv_record_prepare_start).performClick();
        assertEquals(activity.getString(R.string.recording), progress.getText().toString());
    }
}
