/*
 * Starts the album page through startBigPhoto with one space photo and user id "1001", then lets
 * the main looper run for a second. It checks that the big photo fragment is visible with a
 * one-page pager while the album fragment stays hidden. A back press then finishes the whole page
 * rather than returning to the album.
 */
package com.vv51.mvbox.my.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.module.SpacePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A space photo opened from the space header shows big in the album page; back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Test
    public void bigPhotoShowsAndBackCloses() {
        Activity space = Robolectric.buildActivity(Activity.class).setup().get();
        SpacePhoto photo = new SpacePhoto();
        photo.setPicPath("file:///sdcard/space/1.jpg");
        AlbumActivity.startBigPhoto(space, "1001", photo);
        Intent intent = shadowOf(space).getNextStartedActivity();

        AlbumActivity page = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // One second of main looper time lets fragment transactions posted during setup run before
        // the fragments are looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment bigPhoto = page.getSupportFragmentManager().findFragmentByTag("BIG_PHOTO");
        Fragment album = page.getSupportFragmentManager().findFragmentByTag("ALBUM");
        assertFalse(bigPhoto.isHidden());
        assertTrue(album.isHidden());
        // The big photo fragment's root view is the pager, and its one page is the single photo
        // passed in.
        assertEquals(1, ((ViewPager) bigPhoto.getView()).getAdapter().getCount());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
