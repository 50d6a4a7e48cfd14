/*
 * Declares the events the recorder sends to its client across processes, each of which can fail
 * with RemoteException: start, progress, completion with its scores, errors, and the recorder,
 * FFT, volume and analysis states.
 */
package com.vv51.mvbox.media.record;

import android.os.IInterface;
import android.os.RemoteException;

/** What the hosted recorder (RecordService) tells its client. */
public interface RecordCallback extends IInterface {

    void onStart() throws RemoteException;

    void onProgress(int currentPos) throws RemoteException;

    void onComplete(float score, float errorRatio, float mark) throws RemoteException;

    void onError(int code, String msg) throws RemoteException;

    void onRecordState(int type, int code, int arg, String msg) throws RemoteException;

    void onFftState(int type, int code, String msg) throws RemoteException;

    void onVolumeAdjusted() throws RemoteException;

    void onAnalysisDone(int state) throws RemoteException;
}
