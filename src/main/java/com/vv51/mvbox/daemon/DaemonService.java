package com.vv51.mvbox.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service of the second daemon process (":Assets"); running it keeps that process alive. It
 * offers no binding.
 */
public class DaemonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
