/*
 * Checks the automatic subtitle result fragment against a fixed data source and a listener that
 * records each callback as a string in `calls`. The data source gives two lines, "one" from 2000
 * to 2999 and "two" from 3000 to 3999, with the current time at 3500. The fragment is attached to
 * a real activity, and the test reads the wheel and the track label. It then taps a wheel item,
 * feeds playback positions in, and presses the editor button. The test's order matters: playback
 * is only skipped right after a pick, so the two position calls must follow the tap.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.autoSubtitle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.views.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import subtitle.AlbumCompileView;

/**
 * The automatic subtitle result: the track's label and the lines on the wheel (a blank line before
 * a first line that starts late), the line playing selected; a tapped line is picked and handed to
 * the editor by its index in the lines; the playback after a pick is skipped, later playback moves
 * the wheel.
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoAutoSubtitleResultFragmentTest {

    @Test
    public void showsTheLinesAndHandsATappedLineToTheEditor() {
        // The first line starts at 2000 rather than 0, so the wheel gains a blank line in front of
        // it. The wheel then holds 3 items, and line index = wheel position - 1.
        List<AlbumCompileView> lines = new ArrayList<>(Arrays.asList(
                new AlbumCompileView("one", 2000, 2999), new AlbumCompileView("two", 3000, 3999)));
        List<String> calls = new ArrayList<>();
        SVideoAutoSubtitleResultFragment fragment = new SVideoAutoSubtitleResultFragment();
        fragment.setDataSource(new SVideoAutoSubtitleResultFragment.SubtitleDataSource() {
            // Track index 0 and type 0 make the label read "Original sound", as asserted below.
            @Override public int getTrackIndexForTime(int position, long time) { return 0; }
            @Override public int getTrackType() { return 0; }
            // 3500 falls inside "two" (3000 to 3999), so wheel position 2 starts selected.
            @Override public long getCurrentTime() { return 3500; }
            // Each call hands out a fresh copy, so changes the fragment makes to the list never
            // reach `lines`.
            @Override public List<AlbumCompileView> getSubtitles() { return new ArrayList<>(lines); }
        });
        fragment.setListener(new SVideoAutoSubtitleResultFragment.ResultActionListener() {
            @Override public void onSelectTrack(android.view.View anchor, int selectedType,
                    SVideoAutoSubtitleResultFragment.IndexCallback cb) { calls.add("track"); }
            @Override public void onClearSubtitles() { calls.add("clear"); }
            @Override public void onEditSubtitle(int index, SVideoAutoSubtitleResultFragment.ItemProvider provider) {
                // Reading the text back through the provider shows that the index passed is the
                // index into the lines, not the wheel position.
                calls.add("edit " + index + " " + provider.getItem(index).getText());
            }
            @Override public void onItemSelected(boolean needSeekPlayer, AlbumCompileView item) {
                calls.add("selected " + needSeekPlayer + " " + item.getText());
            }
            @Override public void onWheelTouched() { calls.add("touch"); }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // Runs the main looper's queued work so that the first selection callback is recorded
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        TextView track = fragment.getView().findViewById(R.id.tv_auto_subtitle_audio_track_text);
        assertEquals("Original sound", track.getText().toString());
        WheelView<AlbumCompileView> wheel = fragment.getView().findViewById(R.id.wv_auto_subtitle);
        assertEquals(3, wheel.getWheelCount());
        // The blank lead-in line is an item whose text is null.
        assertEquals(null, wheel.getItemAtPosition(0).getText());
        assertEquals(2, wheel.getCurrentPosition());
        // The initial selection reports false for seeking, because the player is already at that
        // time.
        assertEquals(Arrays.asList("selected false two"), calls);

        calls.clear();
        // Wheel position 1 is line index 0 ("one"). A tap seeks the player (true) and then opens
        // the editor with index 1 - 1 = 0.
        wheel.performItemClick(wheel.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("selected true one", "edit 0 one"), calls);
        assertEquals(1, wheel.getCurrentPosition());

        // The first playback update after the pick is skipped, so the wheel stays on the tapped
        // line even though 3500 belongs to "two".
        fragment.onPlayPositionChanged(3500);
        assertEquals(1, wheel.getCurrentPosition());
        // The same position a second time is followed, and the wheel moves to "two" at position 2.
        fragment.onPlayPositionChanged(3500);
        assertEquals(2, wheel.getCurrentPosition());

        // The editor button checks for a double tap twice in one tap; it still reaches the editor.
        calls.clear();
        // Advances the main looper's clock by 600 ms, so the button press comes well after the
        // earlier item tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        fragment.getView().findViewById(R.id.iv_auto_subtitle_editor).performClick();
        // The button opens the editor on the line currently selected, which is line index 1,
        // "two".
        assertEquals(Arrays.asList("edit 1 two"), calls);
    }
}
