/*
 * Builds the photo manage page, hands it two photos through showManageList, and idles the looper
 * so the list updates. With three photos to a row, both photos share one list row. Tapping that
 * row's second child checks the second photo, and the selected count then shows 1. Confirm must
 * set result 1218 with the count and the checked photo paths as extras.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SpacePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The space photo manage page: the photos it is given three a row, a tapped photo is checked and
 * counted, the confirm answers result 1218 with the checked photos.
 */
@RunWith(RobolectricTestRunner.class)
public class SpacePhotoAlbumManageActivityTest {

    @Test
    public void checksAPhotoAndAnswersWithIt() {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        Intent intent = new Intent().setClassName("com.vv51.mvbox", SpacePhotoAlbumManageActivity.class.getName());
        SpacePhotoAlbumManageActivity page = Robolectric.buildActivity(SpacePhotoAlbumManageActivity.class, intent)
                .setup().get();
        // Two photos at three a row fill one row, which is why the adapter count below is 1.
        page.showManageList(Arrays.asList(photo("http://pics.test/a.jpg"), photo("http://pics.test/b.jpg")));
        // idle() runs the posted work, so the list and its adapter reflect the new photos before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = page.findViewById(R.id.lv_space_photo_manage);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built fresh, with a null convertView; its child at index 1 holds the row's
        // second photo.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Only photo b is checked, so the returned ids are expected to hold b's path alone.
        row.getChildAt(1).performClick();
        TextView count = page.findViewById(R.id.tv_space_photo_selected_count);
        assertEquals("1", count.getText().toString());

        page.findViewById(R.id.tv_space_photo_confirm).performClick();
        ShadowActivity shadow = shadowOf(page);
        assertEquals(1218, shadow.getResultCode());
        // The count extra defaults to -1, so a missing extra fails the assert rather than reading
        // as 0.
        assertEquals(1, shadow.getResultIntent().getIntExtra("selectedpicNum", -1));
        List<String> ids = (ArrayList<String>) shadow.getResultIntent().getSerializableExtra("selectedpicIds");
        assertEquals(Arrays.asList("http://pics.test/b.jpg"), ids);
    }

    /**
     * Builds a photo with only its picture path set; that path is what the page hands back as the
     * photo's id.
     */
    private static SpacePhoto photo(String path) {
        SpacePhoto photo = new SpacePhoto();
        photo.setPicPath(path);
        return photo;
    }
}
