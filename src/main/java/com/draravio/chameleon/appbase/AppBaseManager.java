package com.draravio.chameleon.appbase;

import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.VVApplication;

import launch.LaunchRequest;

/** The app's base services; its launcher starts screens from the application context. */
public class AppBaseManager {

    private static final AppBaseManager INSTANCE = new AppBaseManager();

    private final Launcher launcher = new Launcher();

    public static AppBaseManager getInstance() {
        return INSTANCE;
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public static class Launcher {

        /** Starts the request's activity in a new task, as no activity is at hand. */
        public void launch(LaunchRequest request) {
            Context context = VVApplication.getApplicationLike().getApplication();
            Intent intent = new Intent(context, request.getTarget());
            if (request.getExtras() != null) {
                intent.putExtras(request.getExtras());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
