/*
 * Builds three grid images, each 300 by 200 with its own loopback URL, and opens the preview at
 * index 1. It then finds the preview dialog fragment by its tag and checks that the pager holds
 * all three images with item 1 showing first. Tapping that item must remove the fragment. A looper
 * idle follows both the open and the tap because each one commits a fragment transaction
 * asynchronously.
 */
package com.vv51.mvbox.dynamic.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dynamic.detail.views.DynamicNineGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A post's tapped picture opens the pager of all its pictures at that one; a tap on it closes the pager. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPreviewHelperTest {

    @Test
    public void tappedPictureOpensThePagerThere() {
        BaseFragmentActivity page = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        List<DynamicNineGridView.NineGridImage> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // A fresh local in each loop pass, so each anonymous image captures its own URL, pic0
            // through pic2.
            String url = "http://127.0.0.1/pic" + i + ".jpg";
            images.add(new DynamicNineGridView.NineGridImage() {
                public int getWidth() {
                    return 300;
                }

                public int getHeight() {
                    return 200;
                }

                public String getUrl() {
                    return url;
                }
            });
        }

        DynamicPreviewHelper.openPreview(page, 1, images);
        // Lets the pending show transaction run so that findFragmentByTag can see the preview.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment preview = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(DynamicPicPreviewFragment.TAG);
        RecyclerView pager = preview.requireDialog().findViewById(R.id.gv_dynamic_pic_preview_gridview);
        assertEquals(3, pager.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) pager.getLayoutManager();
        // A first visible position of 1, not 0, shows that the pager was scrolled to the tapped
        // picture.
        assertEquals(1, layout.findFirstVisibleItemPosition());

        layout.findViewByPosition(1).performClick();
        // Runs the dismiss transaction that the tap queued, so the fragment is gone before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag(DynamicPicPreviewFragment.TAG));
    }
}
