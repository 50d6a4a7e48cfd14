/*
 * Fans each activity lifecycle callback out to its own list of listeners. The owner adds listeners
 * straight to the public lists and forwards its callbacks to the matching method here. Each method
 * calls every listener in its list in the order they were added.
 */
package lifecycle;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Hands an activity's lifecycle callbacks to the listeners registered in its lists. */
public class LifecycleDispatcher {

    public interface CreateListener { void onCreate(Bundle savedInstanceState); }
    public interface StartListener { void onStart(); }
    public interface ResumeListener { void onResume(); }
    public interface PauseListener { void onPause(); }
    public interface StopListener { void onStop(); }
    public interface DestroyListener { void onDestroy(); }
    public interface FinishListener { void onFinish(); }
    public interface NewIntentListener { void onNewIntent(Intent intent); }
    public interface ActivityResultListener { void onActivityResult(int requestCode, int resultCode, Intent data); }

    /**
     * All lists stay null until init runs. Adding to one or dispatching before that throws
     * NullPointerException.
     */
    public List<CreateListener> createListeners;
    public List<StartListener> startListeners;
    public List<ResumeListener> resumeListeners;
    public List<PauseListener> pauseListeners;
    public List<StopListener> stopListeners;
    public List<DestroyListener> destroyListeners;
    public List<FinishListener> finishListeners;
    public List<NewIntentListener> newIntentListeners;
    public List<ActivityResultListener> activityResultListeners;

    /**
     * Creates fresh empty lists, so a second call drops every listener registered so far.
     */
    public void init() {
        createListeners = new ArrayList<>();
        startListeners = new ArrayList<>();
        resumeListeners = new ArrayList<>();
        pauseListeners = new ArrayList<>();
        stopListeners = new ArrayList<>();
        destroyListeners = new ArrayList<>();
        finishListeners = new ArrayList<>();
        newIntentListeners = new ArrayList<>();
        activityResultListeners = new ArrayList<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Each loop is a for-each over an ArrayList. A listener that adds to or removes from the
        // same list during the call makes the loop throw ConcurrentModificationException. An
        // exception from one listener also stops the rest of the list.
        for (CreateListener l : createListeners) l.onCreate(savedInstanceState);
    }

    public void onStart() {
        for (StartListener l : startListeners) l.onStart();
    }

    public void onResume() {
        for (ResumeListener l : resumeListeners) l.onResume();
    }

    public void onPause() {
        for (PauseListener l : pauseListeners) l.onPause();
    }

    public void onStop() {
        for (StopListener l : stopListeners) l.onStop();
    }

    public void onDestroy() {
        for (DestroyListener l : destroyListeners) l.onDestroy();
    }

    public void onFinish() {
        for (FinishListener l : finishListeners) l.onFinish();
    }

    public void onNewIntent(Intent intent) {
        for (NewIntentListener l : newIntentListeners) l.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener l : activityResultListeners) l.onActivityResult(requestCode, resultCode, data);
    }
}
