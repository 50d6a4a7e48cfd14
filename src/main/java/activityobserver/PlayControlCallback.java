/*
 * Fans an activity's lifecycle calls out to six subscriber lists, one per kind of event. The host
 * activity forwards each callback to the matching method here, which calls the subscribers of that
 * kind in the order they registered. The lists are plain ArrayLists and nothing here synchronizes
 * them, so callers keep register, unregister and dispatch on one thread. clear empties every list
 * at once.
 */
package activityobserver;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import activitysubscriber.ContactTable;

/** An activity's lifecycle handed on to the subscribers registered for each kind of event. */
public class PlayControlCallback {
    /**
     * A subscriber that implements several kinds, such as activitylifecycle.PlayControlCallback,
     * is registered once in each list it wants. add does not check for duplicates, so registering
     * it twice in one list makes it hear each event twice.
     */
    private final List<activitysubscriber.AnonymousRelationshipTable> createDestroy = new ArrayList<>();
    private final List<ContactTable> startStop = new ArrayList<>();
    private final List<activitysubscriber.CareGroupTable> resumePause = new ArrayList<>();
    private final List<activitysubscriber.PlayControlCallback> activityResult = new ArrayList<>();
    private final List<CareGroupTable> newIntent = new ArrayList<>();
    private final List<AnonymousRelationshipTable> finish = new ArrayList<>();

    public void registerCreateDestroySubscriber(activitysubscriber.AnonymousRelationshipTable subscriber) {
        createDestroy.add(subscriber);
    }

    public void unregisterCreateDestroySubscriber(activitysubscriber.AnonymousRelationshipTable subscriber) {
        // remove drops only the first equal entry, so a subscriber that was added twice is still
        // called once after a single unregister.
        createDestroy.remove(subscriber);
    }

    public void registerStartStopSubscriber(ContactTable subscriber) {
        startStop.add(subscriber);
    }

    public void unregisterStartStopSubscriber(ContactTable subscriber) {
        startStop.remove(subscriber);
    }

    public void registerResumePauseSubscriber(activitysubscriber.CareGroupTable subscriber) {
        resumePause.add(subscriber);
    }

    public void unregisterResumePauseSubscriber(activitysubscriber.CareGroupTable subscriber) {
        resumePause.remove(subscriber);
    }

    public void registerActivityResultSubscriber(activitysubscriber.PlayControlCallback subscriber) {
        activityResult.add(subscriber);
    }

    public void unregisterActivityResultSubscriber(activitysubscriber.PlayControlCallback subscriber) {
        activityResult.remove(subscriber);
    }

    public void registerNewIntentSubscriber(CareGroupTable subscriber) {
        newIntent.add(subscriber);
    }

    public void unregisterNewIntentSubscriber(CareGroupTable subscriber) {
        newIntent.remove(subscriber);
    }

    public void registerFinishSubscriber(AnonymousRelationshipTable subscriber) {
        finish.add(subscriber);
    }

    public void unregisterFinishSubscriber(AnonymousRelationshipTable subscriber) {
        finish.remove(subscriber);
    }

    /**
     * Drops every subscriber of every kind. Later events reach no one until subscribers register
     * again.
     */
    public void clear() {
        createDestroy.clear();
        startStop.clear();
        resumePause.clear();
        activityResult.clear();
        newIntent.clear();
        finish.clear();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Each dispatch loops over a copy, so a subscriber can register or unregister during the
        // loop without a ConcurrentModificationException. The change takes effect from the next
        // event: a subscriber that unregisters itself in onDestroy does not stop later subscribers
        // from being called this time.
        for (activitysubscriber.AnonymousRelationshipTable s : new ArrayList<>(createDestroy)) s.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        for (activitysubscriber.AnonymousRelationshipTable s : new ArrayList<>(createDestroy)) s.onDestroy();
    }

    public void onStart() {
        for (ContactTable s : new ArrayList<>(startStop)) s.onStart();
    }

    public void onStop() {
        for (ContactTable s : new ArrayList<>(startStop)) s.onStop();
    }

    public void onResume() {
        for (activitysubscriber.CareGroupTable s : new ArrayList<>(resumePause)) s.onResume();
    }

    public void onPause() {
        for (activitysubscriber.CareGroupTable s : new ArrayList<>(resumePause)) s.onPause();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and intent pass unchanged to every result subscriber; the
        // intent may be null.
        for (activitysubscriber.PlayControlCallback s : new ArrayList<>(activityResult)) s.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        for (CareGroupTable s : new ArrayList<>(newIntent)) s.onNewIntent(intent);
    }

    public void finish() {
        // This only tells the finish subscribers; it does not close the activity itself.
        for (AnonymousRelationshipTable s : new ArrayList<>(finish)) s.onFinish();
    }
}
