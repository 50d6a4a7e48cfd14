/*
 * Takes a short video from the Find page through to publishing. Camera and microphone permissions
 * are granted and a user with id 1001 is saved in the session. The publish bubble's short-video
 * item starts the creator page, two taps on the record control record one take, Next opens the
 * editor, and the editor's Next opens the publish form. Each page is opened from the intent the
 * page before it started. The publish request is then found among the local server's recorded
 * queries, and its posted body must hold the work's folder name and the caption.
 */
package com.vv51.mvbox.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.newfind.find.FindActivity;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.SVideoEditorActivity;
import com.vv51.mvbox.svideo.pages.publish.SVideoNewPublishActivity;

import java.net.URLDecoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSession;

/**
 * The Find tab's publish bubble: "short video" opens the creator page, whose record container shows
 * the shooting step; a take is recorded, going on opens the editor on the work, and the editor's
 * Next opens the publish form, which publishes the work with its caption.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatorActivityTest {

    /**
     * Every request, the publish post included, gets retCode 1000.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}");

    @Test
    public void aShortVideoFromFindIsRecordedEditedAndPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric reports both permissions as denied unless they are granted here.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestPages.openMain();
        // The session gets a logged-in user by saving a reply that wraps a user with id 1001.
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(1001L);
        reply.setData(user);
        UserSession.INSTANCE.saveUserInfo(reply);
        FindActivity find = TestPages.open(FindActivity.class, new Intent(app, FindActivity.class));

        find.findViewById(R.id.iv_find_publish_btn).performClick();
        TestPages.idle(1);
        find.getWindow().getDecorView().findViewById(R.id.tv_find_publish_svideo).performClick();
        // The bubble's click is given time on the main looper before the started intents are read.
        TestPages.idle(2);

        Intent started = null;
        // Several pages may have been started, so the loop drains them all. It keeps the last
        // intent aimed at CreatorActivity and skips intents that have no component.
        for (Intent next; (next = TestPages.nextStarted()) != null; ) {
            if (CreatorActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull(started);
        CreatorActivity creator = TestPages.open(CreatorActivity.class, started);
        assertFalse(creator.isFinishing());
        assertNotNull(creator.getSupportFragmentManager().findFragmentById(R.id.fl_svideo_record_container));
        // The creator page receives the Find page's name as FromPage.
        assertEquals(find.pageName(), started.getStringExtra("FromPage"));

        // the shooting step: its record button records a take (a tap, and a tap again), and going on opens the editor
        View record = creator.findViewById(R.id.svideo_record_control);
        // The taps land at the view's centre, width / 2 by height / 2, so a zero width would put
        // them at the corner.
        assertTrue(record.isShown() && record.getWidth() > 0);
        tap(record);
        tap(record);
        WorkAreaContext work = SmallVideoMaster.getWorkAreaBySession(SmallVideoMaster.getSessionId());
        // One tap starts a take and the next stops it, which leaves exactly one clip in the
        // session's audio cache.
        assertEquals(1, work.getAudioCache().getClipCount());
        creator.findViewById(R.id.svideo_record_next).performClick();
        TestPages.idle(1);
        // Going on finishes the creator page, and the editor is opened from the intent it started.
        assertTrue(creator.isFinishing());
        SVideoEditorActivity editor = TestPages.open(SVideoEditorActivity.class, TestPages.nextStarted());
        assertFalse(editor.isFinishing());
        // The editor's video window, back button and Next must each be on screen with a nonzero
        // width and height.
        for (int id : new int[] {R.id.fl_video_window_container, R.id.iv_svideo_editor_back, R.id.svideo_editor_next}) {
            View shown = editor.findViewById(id);
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }

        // the editor's Next opens the publish form on the same work, which publishes it with its caption
        editor.findViewById(R.id.svideo_editor_next).performClick();
        SVideoNewPublishActivity publishPage = TestPages.open(SVideoNewPublishActivity.class, TestPages.nextStarted());
        ((EditText) publishPage.findViewById(R.id.et_publish_caption)).append("first take");
        publishPage.findViewById(R.id.btn_publish).performClick();
        // Polls up to 50 times, 100 ms apart, idling the looper each round, until a publish query
        // has reached the server.
        for (int i = 0; i < 50 && server.queries().stream().noneMatch(q -> q.contains("smartvideo/publish.htm")); i++) {
            Thread.sleep(100);
            TestPages.idle(1);
        }
        String posted = "";
        // queries and bodies are recorded in step, so index i of one matches index i of the other;
        // if there are several publish requests, the last one's decoded body is kept.
        for (int i = 0; i < server.queries().size(); i++) {
            if (server.queries().get(i).contains("smartvideo/publish.htm")) {
                posted = URLDecoder.decode(server.bodies().get(i), "UTF-8");
            }
        }
        assertTrue(posted, posted.contains(work.getWorkFolderName()) && posted.contains("first take"));
    }

    /**
     * tap: draws the view, sends a down at its centre and an up 50 ms later at the same point,
     * then idles once.
     */
    private static void tap(View view) {
        // drawn as the screen shows it, which places the button's circle (Robolectric draws no frames)
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // The down and the up share one downTime, so they form a single gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        TestPages.idle(1);
    }
}
