/*
 * Android service that hands out several binder objects from a single bind point. onCreate builds
 * the recorder, multi-player, feedback and song-player stubs and initializes notifications. Two
 * further binders are built inline: playerStub, which runs playback on a UBPlayerKernel and
 * controls effects through avIdProvider, and notificationStub, which posts notifications and
 * controls logging. binderProvider, returned from onBind, gives a client each of these on request.
 * Both destroyPlayer and onDestroy post message 1 to handler, which leads to the whole process
 * being killed.
 */
package com.vv51.mvbox.media;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import logging.Logger;
import logfile.LogManager;
import com.mvbox.xlog.Log;
import com.vv51.mvbox.UBPlayerKernel;
import com.vv51.mvbox.notification.NotificationContentFactory;
import com.vv51.mvbox.notification.NotificationManager2;
import com.vv51.mvbox.notification.module.IPCNotificationInfomation;
import com.vv51.mvbox.util.vvsp.MainCoreAdapter;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.VVSpCore;
import com.vv51.mvbox.util.vvsp.vvspdb.VSpDBRW;

/**
 * Lifecycle callbacks come from the Android framework: onCreate runs before onBind, so the stubs
 * exist before any client can ask for them.
 */
public class SupportService extends Service {
    private Logger log = Logger.getLogger(getClass().getName());
    private NativeRecordStub recordStub;
    private RecordSongPlayerStub songPlayerStub;
    private HomeDataTable mediaPlayerStub;
    private BeautyShapeItem feedbackStub;
    private MultilPlayerStub multiPlayerStub;

    private final String TAG = "SupportService";

    // Message 1 schedules message 2 after a short delay; message 2 kills this process
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                handler.sendEmptyMessageDelayed(2, 500L);
                break;
            case 2:
                // Kills the whole hosting process, taking every binder this service has handed out
                // with it.
                Process.killProcess(Process.myPid());
                break;
            }

        }
    };

    /**
     * Player binder backed by the kernel field. create builds a kernel and wires every listener
     * slot to one KernelListener, and release or destroyPlayer frees it. The released and prepared
     * flags gate only the effect calls in avIdProvider; the other methods call kernel directly.
     */
    private MediaPlayer2.Stub playerStub = new MediaPlayer2.Stub() {
        private PlayerCallback playerCallback = null;
        // Starts true and prepared starts false, so effect calls do nothing until create or init
        // runs and the kernel then reports onPrepared.
        private boolean released = true;
        private boolean prepared = false;
        private KernelListener kernelListener = new KernelListener();

        // Each getter returns 0 and each setter does nothing unless released is false and prepared
        // is true; otherwise the call goes to the current kernel's effecter.
        private AvIdProvider avIdProvider = new com.vv51.mvbox.media.AvIdProvider.Stub() {
            @Override
            public int getEqIndex() {
                if (released || !prepared) {
                    return 0;
                }
                return kernel.getEffecter().getEqIndex();
            }

            @Override
            public void setEqIndex(int index) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setEqIndex(index);
            }

            @Override
            public void setPseudoStereo(int value) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setPseudoStereo(value);
            }

            @Override
            public void setReverbIndex(int index) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setReverbIndex(index);
            }

            @Override
            public int getPitch() {
                if (released || !prepared) {
                    return 0;
                }
                return kernel.getEffecter().getPitch();
            }

            @Override
            public float getVolume() {
                if (released || !prepared) {
                    return 0;
                }
                return kernel.getEffecter().getVolume();
            }

            @Override
            public void setBassTreble(int bassTreble) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setBassTreble(bassTreble);
            }

            @Override
            public int getPseudoStereo() {
                if (released || !prepared) {
                    return 0;
                }
                return kernel.getEffecter().getPseudoStereo();
            }

            @Override
            public int getReverbIndex() {
                if (released || !prepared) {
                    return 0;
                }
                return kernel.getEffecter().getReverbIndex();
            }

            @Override
            public void setPitch(int pitch) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setPitch(pitch);
            }

            @Override
            public void setVolume(float volume) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setVolume(volume);
            }

            @Override
            public void setNsSuppression(int nsSuppression) {
                if (released || !prepared) {
                    return;
                }
                kernel.getEffecter().setNsSuppression(nsSuppression);
            }
        };

        @Override
        public void setPlayerCallback(PlayerCallback callback)
                throws RemoteException {
            // Stored for KernelListener, which reads it on every kernel event.
            this.playerCallback = callback;
        }

        @Override
        public void destroyPlayer() throws RemoteException {
            // After the kernel is freed, message 1 is posted, so the process is killed about 500
            // ms later.
            if (kernel != null) {
                kernel.release();
                kernel = null;
            }
            handler.sendEmptyMessage(1);
        }

        @Override
        public void setDebugLevel(int level) throws RemoteException {
            kernel.setDebugLevel(level);
        }

        @Override
        public void setVolume(float left, float right) throws RemoteException {
            kernel.setVolume(left, right);
        }

        @Override
        public void create() throws RemoteException {
            // Each create builds a new kernel using the application context rather than the
            // service.
            kernel = new UBPlayerKernel(getApplicationContext());

            kernel.setSurface(null);

            // The same KernelListener fills every listener slot, so all kernel events funnel into
            // playerCallback.
            kernel.setOnBufferingUpdateListener(kernelListener);
            kernel.setOnCompletionListener(kernelListener);
            kernel.setOnErrorListener(kernelListener);
            kernel.setOnInfoListener(kernelListener);
            kernel.setOnPreparedListener(kernelListener);
            kernel.setOnSeekCompleteListener(kernelListener);
            kernel.setOnVideoSizeChangedListener(kernelListener);

            // Reset on every create so effects stay off until the new kernel reports onPrepared.
            this.released = false;
            this.prepared = false;
        }

        @Override
        public boolean isReleased() throws RemoteException {
            return released;
        }

        @Override
        public int getAudioSessionId() throws RemoteException {
            return kernel.getAudioSessionId();
        }

        @Override
        public int getCurrentPosition() throws RemoteException {
            return kernel.getCurrentPosition();
        }

        @Override
        public int getDuration() throws RemoteException {
            return kernel.getDuration();
        }

        @Override
        public void init() throws RemoteException {
            // Touches only the flags, not the kernel; with prepared false, effects stay off until
            // the next onPrepared.
            prepared = false;
            released = false;
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return kernel.isPlaying();
        }

        @Override
        public void pause() throws RemoteException {
            kernel.pause();
        }

        @Override
        public void prepareAsync() throws RemoteException {
            // The kernel is opened here, and readiness arrives later through
            // KernelListener.onPrepared, which sets prepared.
            kernel.open();
        }

        @Override
        public void sendNativeCommand(int flag) throws RemoteException {
            kernel.sendNativeCommand(flag);
        }

        @Override
        public void release() throws RemoteException {
            if (kernel != null) {
                kernel.release();
                kernel = null;
            }
            // Both flags change after the kernel is gone, so any effect call from now on is a
            // no-op.
            prepared = false;
            released = true;
        }

        @Override
        public void reset() throws RemoteException {
            kernel.stopAndReset();
        }

        @Override
        public boolean resume() throws RemoteException {
            // Returns the kernel's playIfPaused result to the client.
            return kernel.playIfPaused();
        }

        @Override
        public void seekTo(int mesc) throws RemoteException {
            kernel.seekTo(mesc);
        }

        @Override
        public void setDataSource(String url) throws RemoteException {
            kernel.setDataSource(url);
        }

        @Override
        public void start() throws RemoteException {
            kernel.start();
        }

        @Override
        public void stop() throws RemoteException {
            kernel.stop();
        }

        @Override
        public AvIdProvider getAvIdProvider() throws RemoteException {
            return avIdProvider;
        }

        // Turns kernel events into calls on playerCallback. A RemoteException is logged, and for
        // onInfo and onError it is reported back to the kernel as false, meaning not handled.
        class KernelListener
                implements UBPlayerKernel.OnVideoSizeChangedListener,
                UBPlayerKernel.OnCompletionListener,
                UBPlayerKernel.OnBufferingUpdateListener,
                UBPlayerKernel.OnErrorListener,
                UBPlayerKernel.OnPreparedListener,
                UBPlayerKernel.OnInfoListener,
                UBPlayerKernel.OnSeekCompleteListener {
            @Override
            public void onBufferingUpdate(UBPlayerKernel mp,
                                          int percent) {
                try {
                    playerCallback.onBufferingUpdate(percent);
                } catch (RemoteException e) {
                    log.error(e);
                }
            }

            @Override
            public boolean onInfo(UBPlayerKernel mp, int what,
                                  int extra) {
                try {
                    return playerCallback.onInfo(what, extra);
                } catch (RemoteException e) {
                    log.error(e);
                    return false;
                }
            }

            @Override
            public void onVideoSizeChanged(UBPlayerKernel mp,
                                           int width, int height) {
                try {
                    playerCallback.onVideoSizeChanged(width,
                            height);
                } catch (RemoteException e) {
                    log.error(e);
                }
            }

            @Override
            public boolean onError(UBPlayerKernel mp, int what,
                                   int extra) {
                try {
                    return playerCallback.onError(what, extra);
                } catch (RemoteException e) {
                    log.error(e);
                    return false;
                }
            }

            @Override
            public void onCompletion(UBPlayerKernel mp) {
                try {
                    playerCallback.onCompletion();
                } catch (RemoteException e) {
                    log.error(e);
                }
            }

            @Override
            public void onSeekComplete(UBPlayerKernel mp) {
                try {
                    if (playerCallback != null)
                        playerCallback.onSeekComplete();
                } catch (RemoteException e) {
                    log.error(e);
                }
            }

            @Override
            public void onPrepared(UBPlayerKernel mp) {
                try {
                    // Set before notifying the client, so effect calls are enabled even if
                    // delivery to the client throws.
                    prepared = true;
                    playerCallback.onPrepared();
                } catch (RemoteException e) {
                    log.error(e);
                }

            }
        }

        // Declared after its users but shared by all playerStub methods and avIdProvider; null
        // before create and after release or destroyPlayer.
        private UBPlayerKernel kernel;
    };

    /**
     * Notification and log control binder: posting is queued onto a handler on the thread that
     * built the service, while cancel, log and init calls run on the calling binder thread.
     */
    private NotificationManager2.Stub notificationStub = new NotificationManager2.Stub() {
        // With only a callback and no Looper, the handler binds to the constructing thread, so
        // notification posts run there in arrival order.
        private final Handler handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Every message sent to this handler carries an IPCNotificationInfomation as obj,
                // so the cast relies on both senders below.
                IPCNotificationInfomation info = (IPCNotificationInfomation) msg.obj;
                try {
                    // The info's type selects the provider that posts it; any exception is logged
                    // so one bad notification does not disturb later ones, and true marks the
                    // message handled.
                    NotificationContentFactory.getInstance().
                            getProvider(info.getType()).post(info);
                } catch (Exception e) {
                    log.error(e);
                }
                return true;
            }

        });

        private boolean ready = true;

        @Override
        public void enqueueNotification(IPCNotificationInfomation notificationInfo)
                throws RemoteException {
            // Queued as message 0 with the info attached; sendNotification does the same, so the
            // two calls behave alike.
            handler.sendMessage(handler.obtainMessage(0, notificationInfo));
        }

        @Override
        public void cancelNotification(IPCNotificationInfomation notificationInfo) throws RemoteException {
            // Runs directly on the binder thread, not through the handler, so it can run before a
            // post that is still queued.
            NotificationContentFactory.getInstance().cancel(notificationInfo);
        }


        @Override
        public void cancelAll() throws RemoteException {
            ((NotificationManager) SupportService.this.getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        }

        @Override
        public void check() throws RemoteException {
            LogManager.getInstance().check();
        }

        @Override
        public void flushLog() throws RemoteException {
            Log.appenderFlush();
        }

        @Override
        public void onCreate() throws RemoteException {
            // SupportService.onCreate calls this directly, so the factory is ready before any
            // client can bind.
            NotificationContentFactory.getInstance().init(SupportService.this);
        }

        @Override
        public void sendNotification(IPCNotificationInfomation notificationInfo) throws RemoteException {
            handler.sendMessage(handler.obtainMessage(0, notificationInfo));
        }

        @Override
        public void resetChildSwitch() throws RemoteException {
            LogManager.getInstance().resetChildSwitch();
        }

    };

    /**
     * Returned from onBind. Each getter hands out the binder that currently sits in the matching
     * field, so the stubs built in onCreate are already in place by then.
     */
    private MediaService.Stub binderProvider = new MediaService.Stub() {
        @Override
        public IBinder getPlayer() throws RemoteException {
            return playerStub;
        }

        @Override
        public IBinder getNotificationMgr() throws RemoteException {
            return notificationStub;
        }

        @Override
        public IBinder getRecord() throws RemoteException {
            return recordStub;
        }

        @Override
        public IBinder getMediaPlayer() throws RemoteException {
            return mediaPlayerStub;
        }


        @Override
        public IBinder getRecordSongPlayer() throws RemoteException {
            return songPlayerStub;
        }

        @Override
        public void initVVSp(VVSpCore vvspIpcCore) {
            try {
                // A core whose type equals the MainCore ordinal is wrapped in MainCoreAdapter, so
                // preferences go through the client's core; any other type uses the local VSpDBRW
                // store for this context.
                if (vvspIpcCore.getCoreType() == VVSharedPreferencesManager.CoreType.MainCore.ordinal()) {
                    VVSharedPreferencesManager.init(new MainCoreAdapter(vvspIpcCore));
                } else {
                    VVSharedPreferencesManager.init(VSpDBRW.getInstance(getApplicationContext()));
                }
            } catch (Exception e) {
                // Failures are logged under the tag initVVSpIPC rather than returned to the
                // client.
                log.error(e, "initVVSpIPC");
            }

        }

        @Override
        public IBinder getFeedBack() throws RemoteException {
            return feedbackStub;
        }

        @Override
        public IBinder getMultiPlayer() throws RemoteException {
            return multiPlayerStub;
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return binderProvider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log.info("onCreate");

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        this.recordStub = new NativeRecordStub(this.getApplicationContext());
        this.multiPlayerStub = new MultilPlayerStub(this.getApplicationContext());
        // The feedback stub receives the same recordStub instance that getRecord hands out.
        this.feedbackStub = new BeautyShapeItem(this.getApplicationContext(), this.recordStub);
        this.songPlayerStub = new RecordSongPlayerStub(this.getApplicationContext());

        try {
            // The notification binder's own onCreate is called in-process here; the
            // RemoteException is caught only because the interface declares it.
            notificationStub.onCreate();
        } catch (RemoteException e) {
            log.error(e);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // restart may deliver a null intent, which this method ignores.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != log)
            log.info("onDestroy");

        // Posting message 1 means the process is killed about 500 ms after the service is
        // destroyed.
        if (null != handler)
            handler.sendEmptyMessage(1);

        // Closes the log appender; anything logged after this point, including during the kill
        // delay, may not be written.
        Log.appenderClose();
    }

    @SuppressLint("NewApi")
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        log.info("onTaskRemoved");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log.info("onUnbind");

        // Returns the framework default from Service, under which onRebind is not called for later
        // binds.
        return super.onUnbind(intent);
    }

}
