/*
 * Sets the holder's id, text and selected flag, creates its view and binds it. It then expects the
 * title text in the color_ff4e46 resource colour.
 */
package com.vv51.mvbox.vpian.selectlocalmusic;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicSettingDialog$PublishItemHolderTest {

    @Test
    public void selectedItemTitleUsesSelectedColour() {
        Context context = RuntimeEnvironment.getApplication();
        MusicSettingDialog$PublishItemHolder holder = new MusicSettingDialog$PublishItemHolder(context);
        holder.setId(1);
        holder.setText("music");
        holder.setSelected(true);
        View view = holder.createView();

        // bind runs after setSelected and createView, so it sees the selected state, and the title
        // is then looked up in the view createView returned.
        holder.bind();

        TextView title = view.findViewById(R.id.tv_bottom_item);
        // ContextCompat resolves the resource to the same packed int form that getCurrentTextColor
        // returns.
        assertEquals(ContextCompat.getColor(context, R.color.color_ff4e46), title.getCurrentTextColor());
    }
}
