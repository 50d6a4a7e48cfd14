package com.vv51.mvbox.kroom.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The K-room seek bar with a progress label, as inflated with its seek bar and label children:
 * progress set on it reaches the seek bar, the label and the listener, and it can be disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekBarRelativeLayoutTest {

    @Test
    public void progressReachesTheSeekBarLabelAndListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SeekBarRelativeLayout layout = new SeekBarRelativeLayout(context, null);
        SeekBar seekBar = new SeekBar(context);
        seekBar.setId(R.id.seek_bar_relative_layout_seek_bar);
        TextView label = new TextView(context);
        label.setId(R.id.seek_bar_relative_layout_text_view);
        layout.addView(seekBar);
        layout.addView(label);
        // what the layout inflater calls once the children are added
        Method finishInflate = View.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        finishInflate.invoke(layout);

        List<Integer> heard = new ArrayList<>();
        layout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                heard.add(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        layout.setProgress(40);
        layout.setEnabled(false);

        assertEquals(40, layout.getProcess());
        assertEquals(40, seekBar.getProgress());
        assertEquals("40", label.getText().toString());
        assertEquals(List.of(40), heard);
        assertFalse(seekBar.isEnabled());
    }
}
