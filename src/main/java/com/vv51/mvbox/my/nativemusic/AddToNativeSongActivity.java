/*
 * Builds a song screen from the view and model that the registered `INativeSongProvider` creates,
 * and joins them through a `ChatInputController`. The controller is started in `onCreate` and torn
 * down in `onDestroy`. The view is released in `beforeFinish` when it is a `ReleasableChorusView`.
 * A recreated instance finishes at once, so `init` runs only on a fresh start.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.view.Window;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.util.ReleasableChorusView;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import mvp.ChatInputController;
import mvp.ChorusCallback;
import viewaction.ChorusView;

import wv.NativeSongProviderRegistry;

@StatusBarStyle(type = StatusBarType.PIC, changHeightViewId = "status_bar", isDark = true)
public class AddToNativeSongActivity extends BaseFragmentActivity{

    private ChorusView chorusView;
    private ChorusCallback chorusCallback;
    private ChatInputController chatInput;

    private void init() {
        INativeSongProvider nativeSongProvider = NativeSongProviderRegistry.get();
        chorusView = nativeSongProvider.createSongView(this);
        chorusCallback = nativeSongProvider.createSongModel(this);
        chatInput = new ChatInputController();
        // View and presenter are both attached before `start`, so the controller has both ends
        // when it begins.
        chatInput.attachView(chorusView);
        chatInput.attachPresenter(chorusCallback);
        chatInput.start();
    }

    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        // Only views implementing `ReleasableChorusView` are released; other view types get no
        // extra cleanup.
        if (chorusView instanceof ReleasableChorusView) {
            ((ReleasableChorusView) chorusView).release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes, so `beforeFinish` runs and the view is released.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before `super.onCreate` and before any content is set,
        // as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `chatInput` stays null when `onCreate` returned early for a restored instance, so
        // teardown is skipped then; otherwise it is destroyed, then view and presenter are
        // detached.
        if (chatInput != null) {
            chatInput.destroy();
            chatInput.detachView(chorusView);
            chatInput.detachPresenter(chorusCallback);
        }
    }

    @Override
    public String pageName() {
        return "addtonative";
    }
}
