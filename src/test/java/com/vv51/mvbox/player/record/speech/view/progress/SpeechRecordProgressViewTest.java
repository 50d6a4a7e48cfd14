/*
 * Builds the progress view on a plain Application, as set by the Config annotation, and attaches a
 * listener made with a dynamic proxy that records the name of each method called on it. The test
 * starts playback, idles the main looper, stops the draw thread and expects exactly one call,
 * onStarted.
 */
package com.vv51.mvbox.player.record.speech.view.progress;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starting the audition tells the listener that it started. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpeechRecordProgressViewTest {

    @Test
    public void startPlaybackTellsTheListenerTheAuditionStarted() {
        SpeechRecordProgressView view = new SpeechRecordProgressView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // The proxy implements the listener so that each method adds its name to calls and returns
        // null, which fits methods that return void.
        view.setAuditionStateChangeListener((SpeechRecordProgressView.AuditionStateListener) Proxy.newProxyInstance(
                SpeechRecordProgressView.AuditionStateListener.class.getClassLoader(),
                new Class<?>[]{SpeechRecordProgressView.AuditionStateListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));

        view.startPlayback();
        shadowOf(Looper.getMainLooper()).idle();
        // The draw thread is stopped after the looper has run, so it does not keep running past
        // the test.
        view.stopDrawThread();

        // Comparing with a one-item list requires exactly one call and requires that call to be
        // onStarted; any other listener call makes the lists differ.
        assertEquals(Collections.singletonList("onStarted"), calls);
    }
}
