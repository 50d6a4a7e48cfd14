/*
 * Gives an effects adapter two effects, selects the second one and binds it, then checks the row's
 * name, its selected mark and its download icon. It then marks that effect as downloading and
 * rebinds with a payload, checking that the progress bar replaces the icon. Last, a click on the
 * row must hand the listener that same effect object.
 */
package com.vv51.mvbox.player.record.save.template.edit.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.save.template.edit.DownLoadStatus;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import db.BeautyShapeItem;

/** The template effects' list: a row shows its effect, the choice and its download state; a tap hands the effect on. */
@RunWith(RobolectricTestRunner.class)
public class RecordEffectAdapterTest {

    @Test
    public void aRowShowsItsEffectAndATapHandsItOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemplateDynamicResult glow = effect("glow");
        TemplateDynamicResult rain = effect("rain");
        RecordEffectAdapter adapter = new RecordEffectAdapter();
        adapter.setData(Arrays.asList(glow, rain));
        // A one-element array lets the lambda record what was tapped, since a lambda may only
        // capture locals that are effectively final.
        Object[] tapped = new Object[1];
        adapter.setOnItemClickListener((position, data, extra) -> tapped[0] = data);

        // The effect is selected before the bind, so the bind draws its selected mark.
        adapter.selectItem(rain);
        RecordEffectAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 1);

        View item = row.itemView;
        assertEquals("rain", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_sound_effect_srcSing_checked).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_svideo_common_material_download).getVisibility());

        rain.setDownLoadStatus(DownLoadStatus.DOWNLOADING);
        // The payload overload is called with a non-empty list, the form RecyclerView uses for a
        // partial update, so this checks that this path also redraws the download state.
        adapter.onBindViewHolder(row, 1, Collections.singletonList(new BeautyShapeItem(1)));
        assertEquals(View.VISIBLE, item.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.INVISIBLE, item.findViewById(R.id.iv_svideo_common_material_download).getVisibility());

        item.performClick();
        // assertSame requires the very instance that was bound, not an equal copy.
        assertSame(rain, tapped[0]);
    }

    /**
     * Every effect starts as NOT_DOWNLOAD, which is why the row shows its download icon before the
     * status changes.
     */
    private static TemplateDynamicResult effect(String name) {
        TemplateDynamicResult effect = new TemplateDynamicResult();
        effect.setDynamicName(name);
        effect.setDownLoadStatus(DownLoadStatus.NOT_DOWNLOAD);
        return effect;
    }
}
