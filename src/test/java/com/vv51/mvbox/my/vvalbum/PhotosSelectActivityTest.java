/*
 * Writes a small picture file to the cache folder and registers a content provider under the media
 * store authority that returns that one picture for the external images uri. The chat background
 * settings page is opened in general setting mode and its select photo row is tapped. The album
 * activity is built from the started intent and made visible. The test polls until the grid has
 * children and taps the first cell. It then checks that the album finishes and that the chat
 * background preferences hold the picture's path. The static picture field is shared between the
 * test and the provider's query.
 */
package com.vv51.mvbox.my.vvalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.settings.chatbackground.ChatBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import background.ChatBackgroundLoader;

/** A picture picked on the album page becomes the general chat background. */
@RunWith(RobolectricTestRunner.class)
public class PhotosSelectActivityTest {

    /**
     * Set by the test before the provider is registered; query reads it every time, so it must not
     * be queried before that.
     */
    private static File picture;

    /** The device's pictures: one. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so the row's values must
            // line up with the columns the album page asks for, in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other uri gets an empty cursor with the same columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // The path column comes from the real file, so the stored background can be
                // compared with picture.getPath() at the end.
                cursor.addRow(new Object[]{7L, picture.getPath(), 1L, "Camera", 4, 4});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPictureBecomesChatBackground() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A real file is written so the path the provider hands out points to existing content.
        picture = new File(app.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Intent open = new Intent(app, ChatBackgroundActivity.class).putExtra("is_general_setting", true);
        // The is_general_setting extra opens the settings page in its general mode, which the
        // assertion on the general background relies on.
        Activity settings = Robolectric.buildActivity(ChatBackgroundActivity.class, open).setup().get();
        idle();

        settings.findViewById(R.id.rl_select_photo_chat_background).performClick();
        Intent albumPage = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotosSelectActivity.class.getName(), albumPage.getComponent().getClassName());
        // visible() attaches the window so the RecyclerView can lay out and create child views;
        // until then getChildCount stays 0 and the wait would run its full 20 s.
        Activity album = Robolectric.buildActivity(PhotosSelectActivity.class, albumPage).setup().visible().get();
        RecyclerView grid = album.findViewById(R.id.gv_my_album_photo_gridview);
        // the photos load off the main thread: wait for them (up to 20 s) before reading the grid
        for (long end = System.currentTimeMillis() + 20_000; grid.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
        // The item count comes from the adapter, so it counts the loaded pictures, not only the
        // cells on screen.
        assertEquals(1, grid.getAdapter().getItemCount());

        // Tapping the first cell picks the picture, and idle() then runs the work posted by the
        // tap.
        grid.getChildAt(0).performClick();
        idle();

        // The album is expected to close itself once a picture is picked.
        assertTrue(album.isFinishing());
        String background = app.getSharedPreferences(ChatBackgroundLoader.PREFS, Context.MODE_PRIVATE).getString("", "");
        assertEquals(picture.getPath(), background);
    }

    /**
     * Advances the main looper clock by 100 ms and runs whatever falls due in that window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
