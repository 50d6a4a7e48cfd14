/*
 * Lets two shared controllers, the float view manager and the playback engine, follow activities
 * and the windows of marked dialogs. Each public method forwards the same call to every
 * DialogAssemblerType constant in declaration order, PHONE then PLAYER, so a new constant is
 * included in all of them. bindDialogToFragment builds a WindowAssembler for a dialog and
 * registers it under the key of the fragment's activity once the dialog's window has a token. It
 * removes the assembler when the fragment is destroyed while its activity keeps running.
 */
package com.vv51.mvbox.util;

import android.app.Dialog;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.society.chat.voicevideo.floatview.FloatViewManager;

import dialogassembler.ShowOnDialog;
import dialogassembler.WindowAssembler;
import logging.Logger;
import playback.PlayControlCallback;
import playback.PlaybackEngine;

public class DialogUtil {

    private static Logger logger = Logger.getLogger(DialogUtil.class);

    enum DialogAssemblerType {
        /**
         * Both singletons are captured once, when the enum is initialized.
         */
        PHONE(FloatViewManager.getInstance()),
        PLAYER(PlaybackEngine.getInstance());
        //在这里可添加其它类型

        PlayControlCallback assembler;

        DialogAssemblerType(PlayControlCallback assembler) {
            this.assembler = assembler;
        }
    }

    public static void addAssemblerAndShow(String activityKey, WindowAssembler assembler) {
        logger.log("addAssemblerAndShowOnDialog " + activityKey);

        for (DialogAssemblerType type : DialogAssemblerType.values()) {
            type.assembler.addAssembler(activityKey, assembler);
        }
    }

    public static void attachActivity(BaseFragmentActivity activity) {

        for (DialogAssemblerType type : DialogAssemblerType.values()) {
            type.assembler.attachActivity(activity);
        }
    }

    /**
     * 以activity的名字加hash做为key
     */
    public static String activityKey(FragmentActivity activity) {
        // The simple class name followed by the decimal hash code, so two instances of one
        // activity class get different keys; for example, hash 42 on MainActivity gives
        // "MainActivity42".
        return activity.getClass().getSimpleName() + activity.hashCode();
    }

    public static void onActivityShow(BaseFragmentActivity activity) {
        logger.log("onShow " + activity.pageName());

        for (DialogAssemblerType type : DialogAssemblerType.values()) {
            type.assembler.onActivityShow(activity);
        }
    }

    public static void releaseActivity(BaseFragmentActivity activity) {
        logger.log("releaseActivity " + activity.pageName());
        for (DialogAssemblerType type : DialogAssemblerType.values()) {
            type.assembler.releaseActivity(activity);
        }
    }

    public static void removeAssemblerAndShow(String activityKey, WindowAssembler assembler) {
        logger.log("removeAssemblerAndShowOnDialog " + activityKey);

        for (DialogAssemblerType type : DialogAssemblerType.values()) {
            type.assembler.removeAssembler(activityKey, assembler);
        }
    }

    public static void bindDialogToFragment(Fragment fragment, Dialog dialog) {
        // A null dialog is ignored.
        if (dialog == null) {
            return;
        }
        boolean isCarChekerDialog = dialog.getClass().isAnnotationPresent(ShowOnDialog.class);
        boolean isCarChekerFragment = fragment.getClass().isAnnotationPresent(ShowOnDialog.class);
        // Only dialogs or fragments whose class carries ShowOnDialog are wired. The fragment must
        // be attached to an activity and the dialog must have a window, since both are used right
        // away.
        if (isCarChekerDialog || isCarChekerFragment) {
            final WindowManager windowManager = dialog.getWindow().getWindowManager();
            final View decorView = dialog.getWindow().getDecorView();
            final String key = activityKey(fragment.getActivity());
            final WindowAssembler assembler = new WindowAssembler();
            assembler.setWindowManager(windowManager);
            // The token is read inside post because the decor view has a window token only after
            // it is attached; posting runs the registration after that point.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    IBinder windowToken = decorView.getWindowToken();
                    assembler.setWindowToken(windowToken);
                    addAssemblerAndShow(key, assembler);
                }
            });

            fragment.getLifecycle().addObserver(new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void OnDestroy() {
                    //activity未结束时才移除assembler
                    if (!fragment.getActivity().isFinishing()) {
                        fragment.getLifecycle().removeObserver(this);
                        removeAssemblerAndShow(key, assembler);
                    }
                }
            });
        }
    }
}
