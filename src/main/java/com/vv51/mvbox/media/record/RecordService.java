/*
 * Declares the calls a client makes on a recorder hosted in another process, and any of them can
 * throw RemoteException when the binder call fails. Events come back through the callback given to
 * setCallback. The nested Stub is the binder object on the service side, and a concrete subclass
 * must supply every recorder method.
 */
package com.vv51.mvbox.media.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The recorder that SupportService hosts in its process (NativeRecordStub), reached over its binder. */
public interface RecordService extends IInterface {

    int setAccPlayerVolume(int vol) throws RemoteException;

    void resumeRecord() throws RemoteException;

    void setDiffSize(int orignalSize, String path) throws RemoteException;

    void setPaths(String orignalPath, String commentPath, String tempPath, String resultPath) throws RemoteException;

    void stopPlayBack() throws RemoteException;

    int isHaveSound() throws RemoteException;

    int switchAcc(int haveAcc) throws RemoteException;

    void setMetadataPath(String metadataPath) throws RemoteException;

    void create(boolean bNewChorus) throws RemoteException;

    void setRowPath(String rowAccPath) throws RemoteException;

    void destory() throws RemoteException;

    long getCurrentPos() throws RemoteException;

    long getDuration() throws RemoteException;

    int getState() throws RemoteException;

    void setCallback(RecordCallback callback) throws RemoteException;

    void pause() throws RemoteException;

    void prepare() throws RemoteException;

    void setEnableFFT(boolean bEnable) throws RemoteException;

    void release() throws RemoteException;

    void setEffect(int effect) throws RemoteException;

    void setPitch(int pitch) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void startPlayBack() throws RemoteException;

    float getCurFreqency() throws RemoteException;

    void seekTo(long offset, long duration) throws RemoteException;

    int setFeedbackVolume(float volume) throws RemoteException;

    /** The service side of the recorder. */
    abstract class Stub extends Binder implements RecordService {

        /**
         * A Stub is its own binder, so the binder layer is handed the service object itself.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
