/*
 * Same lifecycle forwarding as the FragmentActivity base, but built on AppCompatActivity. The
 * constructor registers one lifecycle subscriber, created from the runtime class, under six
 * subscriber kinds, and each override calls super before notifying the shared observer. Beyond
 * registration, this class also offers an unregister method for each subscriber kind. It exposes
 * the fragmentation helper created in onCreate to subclasses, so they can reach it once the
 * activity has been created.
 */
package com.draravio.chameleon.appbase;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import activitysubscriber.ContactTable;

public class BaseAppActivity extends AppCompatActivity {
    private fragmentation.PlayControlCallback mActivityFragmentation;
    /**
     * Initialized before the constructor body runs, so initActivityObserver can already register
     * subscribers on it when the constructor calls it.
     */
    private final activityobserver.PlayControlCallback mActivityObserver = new activityobserver.PlayControlCallback();


    public BaseAppActivity() {
        super();
        initActivityObserver();
    }

    /**
     * clear() runs first, so calling this again does not leave an earlier subscriber next to the
     * new one. The single subscriber instance is registered six times, once per kind, so its type
     * must satisfy each register method's parameter type.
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
        mActivityObserver.onActivityResult(requestCode, resultCode, data);
    }
//---------------------------------Activity生命周期-----------------------------------------------

    /**
     * 重写
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the helper exists during the framework's onCreate.
        // Until this line runs, getFragmentation returns null.
        mActivityFragmentation = new fragmentation.PlayControlCallback(this);
        super.onCreate(savedInstanceState);
        mActivityObserver.onCreate(savedInstanceState);
    }

    /**
     * 重写
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mActivityObserver.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityObserver.onStart();
    }

    /**
     * 重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mActivityObserver.onPause();
    }

    /**
     * 重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mActivityObserver.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityObserver.onStop();
    }

    /**
     * 重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityObserver.onDestroy();
    }

    /**
     * 清除定阅者
     */
    public void clear() {
        mActivityObserver.clear();
    }

    @Override
    public void finish() {
        super.finish();
        mActivityObserver.finish();
    }

    //-------------------------------------------注册观察者-----------------------------------------------
    public void unregisterCreateDestorySubscriber(@NonNull activitysubscriber.AnonymousRelationshipTable createDestorySubscriber) {
        mActivityObserver.unregisterCreateDestroySubscriber(createDestorySubscriber);
    }

    public void registerCreateDestorySubscriber(@NonNull activitysubscriber.AnonymousRelationshipTable createDestorySubscriber) {
        mActivityObserver.registerCreateDestroySubscriber(createDestorySubscriber);
    }

    public void unregisterActivityResult(@NonNull activitysubscriber.PlayControlCallback activityResultSubscriber) {
        mActivityObserver.unregisterActivityResultSubscriber(activityResultSubscriber);
    }

    public void registerActivityResult(@NonNull activitysubscriber.PlayControlCallback activityResultSubscriber) {
        mActivityObserver.registerActivityResultSubscriber(activityResultSubscriber);
    }

    public void unregisterNewIntentSubscriber(@NonNull activityobserver.CareGroupTable newIntentSubscriber) {
        mActivityObserver.unregisterNewIntentSubscriber(newIntentSubscriber);
    }

    public void registerNewIntentSubscriber(@NonNull activityobserver.CareGroupTable newIntentSubscriber) {
        mActivityObserver.registerNewIntentSubscriber(newIntentSubscriber);
    }

    public void unregisterFinishSubscriber(@NonNull activityobserver.AnonymousRelationshipTable finishSubscriber) {
        mActivityObserver.unregisterFinishSubscriber(finishSubscriber);
    }

    public void registerFinishSubscriber(@NonNull activityobserver.AnonymousRelationshipTable finishSubscriber) {
        mActivityObserver.registerFinishSubscriber(finishSubscriber);
    }

    public void unregisterResumePauseSubscriber(@NonNull activitysubscriber.CareGroupTable resumePauseSubscriber) {
        mActivityObserver.unregisterResumePauseSubscriber(resumePauseSubscriber);
    }

    public void registerResumePauseSubscriber(@NonNull activitysubscriber.CareGroupTable resumePauseSubscriber) {
        mActivityObserver.registerResumePauseSubscriber(resumePauseSubscriber);
    }

    public void unregisterStartStopSubscriber(@NonNull ContactTable startStopSubscriber) {
        mActivityObserver.unregisterStartStopSubscriber(startStopSubscriber);
    }

    public void registerStartStopSubscriber(@NonNull ContactTable startStopSubscriber) {
        mActivityObserver.registerStartStopSubscriber(startStopSubscriber);
    }


    /**
     * Returns null until onCreate has run, since the field is assigned only there. The declared
     * type is fragmentation.CareGroupTable, which the stored PlayControlCallback must therefore
     * implement.
     */
    protected fragmentation.CareGroupTable getFragmentation() {
        return mActivityFragmentation;
    }
}
