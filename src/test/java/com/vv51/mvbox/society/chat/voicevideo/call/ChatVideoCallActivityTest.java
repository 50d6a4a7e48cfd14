/*
 * Opens the main screen and grants audio and camera permissions. It then registers a call with the
 * call session manager from a JSON report with session id 77 and type 2. A float window state
 * holder built on the current activity carries that call's id and type. Clicking the window's
 * content view starts an intent, and that intent is opened as the call screen. The test checks the
 * intent's initiator flag, the fragment in the container and the manager's current call id.
 */
package com.vv51.mvbox.society.chat.voicevideo.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.VoiceCallReportRsp;
import com.vv51.mvbox.society.chat.voicevideo.floatview.FloatWindow;
import com.vv51.mvbox.society.chat.voicevideo.floatview.FloatWindowStateHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callsession.CallSessionManager;
import callui.BeautyShapeItem;

/** A video call to this user: a tap on its float window opens the call screen, on the waiting page. */
@RunWith(RobolectricTestRunner.class)
public class ChatVideoCallActivityTest {

    @Test
    public void floatWindowTapOpensTheCallScreen() {
        TestPages.openMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        // The holder's id and type are read from the bean that beginCall returns, not from the
        // parsed JSON directly.
        VoiceCallReportRsp.VoiceCallReportBean call = CallSessionManager.getInstance().beginCall(JSON.parseObject(
                "{\"sessionId\":77,\"sessionType\":2,\"sessionState\":1}", VoiceCallReportRsp.VoiceCallReportBean.class));
        BaseFragmentActivity current = VVApplication.getApplicationLike().getCurrentActivity();
        FloatWindowStateHolder holder = new FloatWindowStateHolder(current);
        holder.setActivity(current);
        holder.setCallId(call.getSessionId());
        holder.setCallType(call.getSessionType());
        FloatWindow.create(holder, new WindowManager.LayoutParams()).findViewById(R.id.cl_content).performClick();

        Intent intent = TestPages.nextStarted();
        // The default of true makes this assertion fail when the extra is missing, so the tap must
        // put false explicitly.
        assertFalse(intent.getBooleanExtra("initiator", true));
        ChatVideoCallActivity page = TestPages.open(ChatVideoCallActivity.class, intent);

        assertFalse(page.isFinishing());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BeautyShapeItem);
        // After the screen opens, the manager still reports the 77 from the report as the current
        // call.
        assertEquals(77, CallSessionManager.getCurrentCallId());
    }
}
