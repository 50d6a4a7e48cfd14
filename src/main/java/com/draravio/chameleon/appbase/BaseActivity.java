/*
 * Forwards each FragmentActivity lifecycle callback, plus onActivityResult, onNewIntent and
 * finish, to one shared observer object that passes it on to its registered subscribers. The
 * constructor registers a single lifecycle subscriber, built from the concrete runtime class,
 * under all six subscriber kinds before any callback can fire. Every override calls the
 * framework's super method first and only then notifies the observer, so subscribers run after the
 * platform has handled the event. The register methods are public, so other code can attach more
 * subscribers to the same observer.
 */
package com.draravio.chameleon.appbase;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import activitysubscriber.ContactTable;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {
    private fragmentation.PlayControlCallback activityFragmentation;
    /**
     * Set by a field initializer, which runs after super() returns and before the constructor
     * body, so it already exists when the constructor calls initActivityObserver.
     */
    private final activityobserver.PlayControlCallback activityObserver = new activityobserver.PlayControlCallback();


    public BaseActivity() {
        super();
        initActivityObserver();
    }

    /**
     * clear() runs first, so a repeated call leaves only the new subscriber registered. getClass()
     * yields the runtime subclass, which ties the subscriber to the concrete activity type. The
     * same object goes to all six register methods, so its type must fit every subscriber kind
     * they accept.
     */
    protected void initActivityObserver() {
        clear();
        activitylifecycle.PlayControlCallback activitySubscriber = new activitylifecycle.PlayControlCallback(getClass());
        registerCreateDestorySubscriber(activitySubscriber);
        registerNewIntentSubscriber(activitySubscriber);
        registerStartStopSubscriber(activitySubscriber);
        registerResumePauseSubscriber(activitySubscriber);
        registerFinishSubscriber(activitySubscriber);
        registerActivityResult(activitySubscriber);
    }

    /**
     * 重写
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityObserver.onActivityResult(requestCode, resultCode, data);
    }
//---------------------------------Activity生命周期-----------------------------------------------

    /**
     * 重写
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragmentation helper is created before super.onCreate, so it is already in place
        // while the framework's own onCreate runs. Observers are told only after that call
        // returns.
        activityFragmentation = new fragmentation.PlayControlCallback(this);
        super.onCreate(savedInstanceState);
        activityObserver.onCreate(savedInstanceState);
    }

    /**
     * 重写
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityObserver.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityObserver.onStart();
    }

    /**
     * 重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        activityObserver.onPause();
    }

    /**
     * 重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityObserver.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityObserver.onStop();
    }

    /**
     * 重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityObserver.onDestroy();
    }

    /**
     * 清除定阅者
     */
    public void clear() {
        activityObserver.clear();
    }

    @Override
    public void finish() {
        super.finish();
        activityObserver.finish();
    }

    //-------------------------------------------注册观察者-----------------------------------------------

    public void registerCreateDestorySubscriber(@NonNull activitysubscriber.AnonymousRelationshipTable createDestorySubscriber) {
        activityObserver.registerCreateDestroySubscriber(createDestorySubscriber);
    }


    public void registerActivityResult(@NonNull activitysubscriber.PlayControlCallback activityResultSubscriber) {
        activityObserver.registerActivityResultSubscriber(activityResultSubscriber);
    }

    public void registerNewIntentSubscriber(@NonNull activityobserver.CareGroupTable newIntentSubscriber) {
        activityObserver.registerNewIntentSubscriber(newIntentSubscriber);
    }

    public void registerFinishSubscriber(@NonNull activityobserver.AnonymousRelationshipTable finishSubscriber) {
        activityObserver.registerFinishSubscriber(finishSubscriber);
    }

    public void registerResumePauseSubscriber(@NonNull activitysubscriber.CareGroupTable resumePauseSubscriber) {
        activityObserver.registerResumePauseSubscriber(resumePauseSubscriber);
    }

    public void registerStartStopSubscriber(@NonNull ContactTable startStopSubscriber) {
        activityObserver.registerStartStopSubscriber(startStopSubscriber);
    }
}
