/*
 * Walks the camera path that sets the chat background. The settings page opens in general mode,
 * and a click on its camera row starts TakeCameraActivity, which the test builds from the recorded
 * intent. That page starts an image-capture intent for a result, with an output URI. The test
 * answers RESULT_OK with an empty intent, then checks that the camera page finishes and that the
 * loader's preferences hold the URI's path.
 */
package com.vv51.mvbox.settings.chatbackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.vvalbum.TakeCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import background.ChatBackgroundLoader;

/** A picture taken with the camera page becomes the general chat background. */
@RunWith(RobolectricTestRunner.class)
public class ChatBackgroundCameraTest {

    @Test
    public void cameraPictureBecomesChatBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any page is built, so any camera permission check the pages make passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(app, ChatBackgroundActivity.class).putExtra("is_general_setting", true);
        Activity settings = Robolectric.buildActivity(ChatBackgroundActivity.class, open).setup().get();
        idle();

        settings.findViewById(R.id.rl_open_camera_chat_background).performClick();
        idle();
        // Takes the first recorded start, which must be the camera page.
        Intent cameraPage = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeCameraActivity.class.getName(), cameraPage.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(TakeCameraActivity.class, cameraPage).setup().get();
        idle();

        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri file = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(file);
        // The result intent is empty, so the picture's location can only come from the
        // EXTRA_OUTPUT the page sent itself.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idle();

        assertTrue(camera.isFinishing());
        String background = app.getSharedPreferences(ChatBackgroundLoader.PREFS, Context.MODE_PRIVATE).getString("", "");
        // The stored value must equal the path of that output URI exactly.
        assertEquals(file.getPath(), background);
    }

    private static void idle() {
        // Advances the looper clock by one second, which runs posted work along with anything
        // delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
