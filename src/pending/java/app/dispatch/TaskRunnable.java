/*
 * Wraps one of thirty small jobs in a single Runnable: each constructor stores a fixed kind code
 * and two objects, and run() switches on that code to pick the job and casts target and argument
 * back to the types that constructor took. The jobs forward ad events, listener callbacks and
 * errors, collect media metadata into string maps, queue fetched content, copy an input stream
 * into a file descriptor, set or remove measurement conditional properties, and finish a task
 * continuation. The object is immutable once built, so the same instance can be posted or
 * re-posted to a thread or executor. No shared state lives here beyond the objects passed in, and
 * some jobs take those objects' own locks.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.b32;
import com.google.android.gms.internal.ads.ba_2;
import com.google.android.gms.internal.ads.bf_2;
import com.google.android.gms.internal.ads.c32;
import com.google.android.gms.internal.ads.c42;
import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.d42;
import com.google.android.gms.internal.ads.dc_2;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.g3_2;
import com.google.android.gms.internal.ads.h70;
import com.google.android.gms.internal.ads.i51;
import com.google.android.gms.internal.ads.k40;
import com.google.android.gms.internal.ads.k9_2;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.l50;
import com.google.android.gms.internal.ads.m40;
import com.google.android.gms.internal.ads.me_2;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.mm0;
import com.google.android.gms.internal.ads.mw1;
import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.ads.ri0;
import com.google.android.gms.internal.ads.s91;
import com.google.android.gms.internal.ads.sv0;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.t30;
import com.google.android.gms.internal.ads.tb1;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.tx1;
import com.google.android.gms.internal.ads.ux1;
import com.google.android.gms.internal.ads.v40;
import com.google.android.gms.internal.ads.v81;
import com.google.android.gms.internal.ads.w30;
import com.google.android.gms.internal.ads.w60;
import com.google.android.gms.internal.ads.we_2;
import com.google.android.gms.internal.ads.wl0;
import com.google.android.gms.internal.ads.wm0;
import com.google.android.gms.internal.ads.wv1;
import com.google.android.gms.internal.ads.y51;
import com.google.android.gms.internal.ads.yu;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.zn;
import com.google.android.gms.internal.ads.zzapg;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbkq;
import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.RuntimeExecutionException;

import measurement.MeasurementComponent;
import measurement.MeasurementEngine;
import measurement.MeasurementFlags;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.MeasurementWorker;

import tasks.Task;

import app.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

// Runs one of several small tasks; kind selects the task, target and argument hold its inputs.
public final class TaskRunnable implements Runnable {
    /**
     * Written only by the constructors, with values 0 to 28 matched by explicit cases in run(); 29
     * has no case of its own and so takes the default branch.
     */
    public final int kind;
    /**
     * Holds the first or the second constructor parameter depending on the constructor, so its
     * type is only known together with kind.
     */
    public final Object target;
    /**
     * The other constructor parameter; which one lands here also varies by constructor, so check
     * the constructor before changing a case.
     */
    public final Object argument;

    /**
     * In run(), kind 2 only enters and leaves the monitor of lock.
     */
    public TaskRunnable(androidx.appcompat.widget.m_2 widget, ba_2 lock) {
        this.kind = 2;
        this.target = widget;
        this.argument = lock;
    }

    /**
     * Kind 1 hands event to put on field b of taxation, which can block and may be interrupted.
     */
    public TaskRunnable(z2_2 taxation, g3_2 event) {
        this.kind = 1;
        this.target = taxation;
        this.argument = event;
    }

    @Override
    public final void run() {
        int selector = this.kind;
        // Starts at 1: kind 5 clears it when the content is not yet in the queue, and kind 8
        // compares track types against it, 1 being MediaPlayer's video track type.
        int flag = 1;
        // Set to 1 by kind 13 when the view group is non-null, then passed on as a boolean.
        int secondFlag = 0;
        switch (selector) {
            // Sign-in result: each path below ends with exactly one disconnect of the
            // coordinator's client, on success or failure alike.
            case 0:
                SignInCoordinator signInCoordinator = (SignInCoordinator) this.target;
                zak signInResponse = (zak) this.argument;
                ConnectionResult connectionResult = signInResponse.b;
                if (connectionResult.C0()) {
                    zav resolveResponse = signInResponse.c;
                    // Throws NullPointerException with the message "null reference" if the
                    // response has no resolve part.
                    Objects.requireNonNull(resolveResponse, "null reference");
                    ConnectionResult connectionResult2 = resolveResponse.c;
                    if (!connectionResult2.C0()) {
                        String resultText = String.valueOf(connectionResult2);
                        // The capacity 48 is exactly the length of the fixed prefix appended next,
                        // so only the result text adds to it.
                        StringBuilder sb = new StringBuilder(resultText.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(resultText);
                        // The new Exception is passed only so the log entry carries a stack trace;
                        // nothing is thrown.
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((ServerSpeedComparator) signInCoordinator.callback).onSignInFailed(connectionResult2);
                        ((signin.SignInClient) signInCoordinator.client).disconnect();
                        // Returns right after its own disconnect so the shared disconnect at the
                        // end of the case is not reached a second time.
                        return;
                    } else {
                        SignInListener signInListener = signInCoordinator.callback;
                        com.google.android.gms.common.internal.b_2 accountAccessor = resolveResponse.B0();
                        Set<Scope> set = signInCoordinator.scopes;
                        ServerSpeedComparator serverSpeedComparator = (ServerSpeedComparator) signInListener;
                        Objects.requireNonNull(serverSpeedComparator);
                        // Both the account accessor and the scope set must be present; if either
                        // is null, the listener is told of a failure built with code 4 instead.
                        if (accountAccessor != null && set != null) {
                            serverSpeedComparator.accountAccessor = accountAccessor;
                            serverSpeedComparator.scopes = set;
                            // The accessor and scopes are stored on the comparator in any case,
                            // but access is requested right now only when it reports being
                            // connected.
                            if (serverSpeedComparator.connected) {
                                serverSpeedComparator.apiClient.requestAccess(accountAccessor, set);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            serverSpeedComparator.onSignInFailed(new ConnectionResult(4));
                        }
                    }
                } else {
                    ((ServerSpeedComparator) signInCoordinator.callback).onSignInFailed(connectionResult);
                }
                ((signin.SignInClient) signInCoordinator.client).disconnect();
                return;
            // Puts the event into queue b; put may wait until there is room.
            case 1:
                try {
                    ((z2_2) this.target).b.put((g3_2) this.argument);
                    return;
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the thread's interrupt status, so it is
                    // set again for code further up the same thread to see.
                    Thread.currentThread().interrupt();
                    return;
                }
            case 2:
                // Only waits until the lock on the object is free.
                synchronized ((ba_2) this.argument) {
                }
                // Entering and leaving the monitor also makes writes done under it by the previous
                // holder visible to this thread, by the Java memory model.
                return;
            // Reports a load IOException to the player's listener, if one is set.
            case 3:
                dc_2 loadTask = (dc_2) this.target;
                IOException loadError = (IOException) this.argument;
                l50 streamPlayer = (l50) loadTask.e;
                m40 eventListener = streamPlayer.m;
                if (eventListener != null) {
                    // Flag k on field h chooses the report: when true the listener gets
                    // d("onLoadException", error), when false f("onLoadError", error).
                    if (streamPlayer.h.k) {
                        eventListener.d("onLoadException", loadError);
                    } else {
                        eventListener.f("onLoadError", loadError);
                    }
                }
                return;
            case 4:
                me_2 videoPlayer = (me_2) ((w30) this.target).c;
                zzapg videoFormat = (zzapg) this.argument;
                // The get() on field l may give null, which the guard below checks before anything
                // is built.
                yu eventSink = (v40) ((l50) videoPlayer).l.get();
                tn<Boolean> metadataSetting = zn.j1;
                // Metadata is sent only when setting j1 reads true and both the sink and the
                // format are present; otherwise the case does nothing.
                if (mk.d.c.a(metadataSetting).booleanValue() && eventSink != null && videoFormat != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("frameRate", String.valueOf(videoFormat.l));
                    hashMap.put("bitRate", String.valueOf(videoFormat.b));
                    int frameWidth = videoFormat.j;
                    int frameHeight = videoFormat.k;
                    // 23 characters fit two ints of up to 11 characters each, sign included, plus
                    // the "x"; for example 1920 and 1080 give "1920x1080".
                    StringBuilder sb2 = new StringBuilder(23);
                    sb2.append(frameWidth);
                    sb2.append("x");
                    sb2.append(frameHeight);
                    hashMap.put("resolution", sb2.toString());
                    // The format's text fields go in as they are; HashMap accepts null values, so
                    // a missing mime or codec gives a null entry rather than an error.
                    hashMap.put("videoMime", videoFormat.e_5);
                    hashMap.put("videoSampleMime", videoFormat.f);
                    hashMap.put("videoCodec", videoFormat.c);
                    eventSink.j("onMetadataEvent", hashMap);
                    return;
                }
                return;
            // Fetches content from a view and queues it unless it adds nothing; any exception is
            // reported and swallowed so it does not leave run().
            case 5:
                bf_2 fetchTask = (bf_2) this.target;
                View view = (View) this.argument;
                Objects.requireNonNull(fetchTask);
                try {
                    // The content object is built from eight of the task's settings before the
                    // view is inspected.
                    we_2 content = new we_2(fetchTask.f, fetchTask.g, fetchTask.h, fetchTask.i, fetchTask.j, fetchTask.k, fetchTask.l, fetchTask.o);
                    Context context = adsruntime.AdsRuntime.instance.contextHolder.getContext();
                    // A view whose tag, under the resource id named by setting N, equals the
                    // task's field m is skipped; the check runs only when a context exists and m
                    // is non-empty.
                    if (context != null && !TextUtils.isEmpty(fetchTask.m)) {
                        Resources resources = context.getResources();
                        String tag = (String) view.getTag(resources.getIdentifier((String) mk.d.c.a(zn.N), "id", context.getPackageName()));
                        if (tag != null && tag.equals(fetchTask.m)) {
                            return;
                        }
                    }
                    data.IntPair fetchResult = fetchTask.a(view, content);
                    // b() is called on the content before its counts are examined, whichever
                    // branch follows.
                    content.b();
                    // Decision: both counts zero means nothing to queue; a second count of zero is
                    // also dropped when content.k is zero; otherwise queueing goes on below.
                    if (fetchResult.first == 0 && fetchResult.second == 0) {
                        return;
                    }
                    if (fetchResult.second == 0 && content.k == 0) {
                        return;
                    }
                    // With a second count of zero, the content is queued only if it is not already
                    // present; e.g. second = 0, k = 3 and a queue without it clears flag to 0 and
                    // reaches h(content).
                    if (fetchResult.second == 0) {
                        f2_2 queue = fetchTask.d;
                        // The list c is read under the queue's lock object b, so the contains
                        // check sees a consistent list.
                        synchronized (queue.b) {
                            if (!((List) queue.c).contains(content)) {
                                flag = 0;
                            }
                        }
                        if (flag != 0) {
                            return;
                        }
                    }
                    fetchTask.d.h(content);
                    return;
                } catch (Exception e2) {
                    ko adsConfig = adslog.AdsLog.config;
                    b30 reporter = adsruntime.AdsRuntime.instance.reporter;
                    sz.d(reporter.e_5, reporter.f).b(e2, "ContentFetchTask.fetchContent");
                    return;
                }
            case 6:
                // Only reads the fields; nothing is dispatched.
                cv callbackOwner = (cv) this.argument;
                String text = (String) this.target;
                w60 unusedWebView = callbackOwner.a;
                return;
            // Hands the stored string to the callback's method a.
            case 7:
                ((l30) this.argument).a((String) this.target);
                return;
            // Builds a metadata map from the player's tracks, sends it if not empty, then notifies
            // the playback listener in every case.
            case 8:
                e40 mediaView = (e40) this.target;
                MediaPlayer mediaPlayer = (MediaPlayer) this.argument;
                Map<Integer, String> map = e40.s;
                tn<Boolean> metadataSetting2 = zn.j1;
                // The map is built only when setting j1 reads true and both the event target c and
                // the player exist.
                if (mk.d.c.a(metadataSetting2).booleanValue() && mediaView.c != null && mediaPlayer != null) {
                    // getTrackInfo may return null, in which case no map is built, though the
                    // playback listener below is still notified.
                    MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
                    if (tracks != null) {
                        HashMap hashMap2 = new HashMap();
                        int length = tracks.length;
                        int trackIndex = 0;
                        while (trackIndex < length) {
                            MediaPlayer.TrackInfo trackInfo = tracks[trackIndex];
                            if (trackInfo != null) {
                                int trackType = trackInfo.getTrackType();
                                // Type 1 (video) takes the else branch below; type 2 is audio;
                                // every other track type is skipped.
                                if (trackType != flag) {
                                    if (trackType == 2) {
                                        MediaFormat format = trackInfo.getFormat();
                                        if (format != null) {
                                            if (format.containsKey("mime")) {
                                                hashMap2.put("audioMime", format.getString("mime"));
                                            }
                                            // The codecs-string key is read only on API level 30
                                            // and later, where MediaFormat defines it.
                                            if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                hashMap2.put("audioCodec", format.getString("codecs-string"));
                                            }
                                        }
                                    }
                                } else {
                                    MediaFormat format2 = trackInfo.getFormat();
                                    if (format2 != null) {
                                        if (format2.containsKey("frame-rate")) {
                                            // A frame rate may be stored as an integer, in which
                                            // case getFloat throws ClassCastException and the
                                            // value is read again with getInteger.
                                            try {
                                                hashMap2.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                            } catch (ClassCastException castError) {
                                                hashMap2.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                            }
                                        }
                                        if (format2.containsKey("bitrate")) {
                                            // The bitrate is also kept on the media view in field
                                            // r, then added to the map as text.
                                            mediaView.r = Integer.valueOf(format2.getInteger("bitrate"));
                                            hashMap2.put("bitRate", String.valueOf(mediaView.r));
                                        }
                                        if (format2.containsKey("width") && format2.containsKey("height")) {
                                            int videoWidth = format2.getInteger("width");
                                            int videoHeight = format2.getInteger("height");
                                            StringBuilder sb3 = new StringBuilder(23);
                                            sb3.append(videoWidth);
                                            sb3.append("x");
                                            sb3.append(videoHeight);
                                            hashMap2.put("resolution", sb3.toString());
                                        }
                                        if (format2.containsKey("mime")) {
                                            hashMap2.put("videoMime", format2.getString("mime"));
                                        }
                                        if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                            hashMap2.put("videoCodec", format2.getString("codecs-string"));
                                        }
                                    }
                                }
                            }
                            trackIndex++;
                            // The comparison above keeps using 1 as the video track type on the
                            // next pass.
                            flag = 1;
                        }
                        // Keys are reused across tracks, so with two video tracks the later one's
                        // values replace the earlier ones; an empty map is not sent.
                        if (!hashMap2.isEmpty()) {
                            mediaView.c.j("onMetadataEvent", hashMap2);
                        }
                    }
                }
                // Runs whether or not metadata was sent, since it sits outside the guard above.
                f40 playbackListener = ((e40) this.target).p;
                if (playbackListener != null) {
                    ((k40) playbackListener).g();
                    return;
                }
                return;
            // Forwards the parameter map to the handler's target a as a "pubVideoCmd" event.
            case 9:
                h70 videoHandler = (h70) this.argument;
                Map params = (Map) this.target;
                videoHandler.a.j("pubVideoCmd", params);
                return;
            // Sends the JSON object to the web view under the name "AFMA_updateActiveView".
            case 10:
                ((w60) this.argument).M0("AFMA_updateActiveView", (JSONObject) this.target);
                return;
            // Delivers the target object to the emitter; any Throwable, errors included, is
            // reported and then stops there instead of escaping run().
            case 11:
                ri0 emitter = (ri0) this.argument;
                try {
                    emitter.a(this.target);
                } catch (Throwable th) {
                    adsruntime.AdsRuntime.instance.reporter.f(th, "EventEmitter.notify");
                    adslog.AdsLog.onError();
                }
                return;
            // Passes the event to the listener's method j.
            case 12:
                ((wl0) this.argument).j((wm0) this.target);
                return;
            // Reports a panel state: nothing when d.j() is null; states 1 and 2 give one call with
            // that state as text; state 6 gives two calls, "2" then "1"; any other state gives
            // none.
            case 13:
                mm0 panelTracker = (mm0) this.argument;
                if (((ViewGroup) this.target) != null) {
                    secondFlag = 1;
                }
                if (panelTracker.d.j() != null) {
                    if (panelTracker.d.h() != 2 && panelTracker.d.h() != 1) {
                        if (panelTracker.d.h() == 6) {
                            panelTracker.a.c(panelTracker.b.f, "2", secondFlag != 0);
                            panelTracker.a.c(panelTracker.b.f, "1", secondFlag != 0);
                            return;
                        }
                        return;
                    }
                    // For example, state 2 with a non-null view group calls c(b.f, "2", true).
                    panelTracker.a.c(panelTracker.b.f, String.valueOf(panelTracker.d.h()), secondFlag != 0);
                    return;
                }
                return;
            // Does not load here: it posts a ForwardingRunnable for the request to the loader's
            // executor i.
            case 14:
                nr0 loader = (nr0) this.argument;
                t30 request = (t30) this.target;
                loader.i.execute(new adstasks.ForwardingRunnable(loader, request));
                return;
            // Calls F0() on the web view first, then passes the video config to the view's handler
            // only when both exist.
            case 15:
                sv0 renderer = (sv0) this.argument;
                w60 webView = (w60) this.target;
                Objects.requireNonNull(renderer);
                webView.F0();
                h70 videoHandler2 = webView.zzs();
                zzbkq videoConfig = renderer.d.a;
                if (videoConfig != null && videoHandler2 != null) {
                    videoHandler2.c5(videoConfig);
                    return;
                }
                return;
            // Reads value d while holding source.c, then calls c32.a after the lock is released,
            // so the call runs without that lock held.
            case 16:
                i51 source = (i51) this.argument;
                b32 receiver = (b32) this.target;
                int currentValue;
                synchronized (source.c) {
                    currentValue = source.d;
                }
                c32.a(receiver.a, currentValue);
                return;
            // Passes the payload to listener a reached through the owner's field chain d.d.
            case 17:
                y51 listenerOwner = (y51) this.argument;
                zzbew payload = (zzbew) this.target;
                listenerOwner.d.d.a(payload);
                return;
            // Copies the input stream into the descriptor with a 1024-byte buffer; closing the
            // AutoCloseOutputStream also closes the descriptor.
            case 18:
                InputStream inputStream = (InputStream) this.argument;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) this.target;
                try {
                    OutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
                    try {
                        streams.StreamUtils.copy(inputStream, outputStream, false, 1024);
                    } catch (Throwable th) {
                        try {
                            outputStream.close();
                        } catch (Throwable ignored) {
                        }
                        // After a copy failure the output stream is closed, any close error is
                        // ignored, and the first failure is rethrown to the outer handler.
                        throw th;
                    }
                    outputStream.close();
                } catch (Throwable th2) {
                    // On failure the input stream is closed here too; an IOException then ends the
                    // case quietly, while other throwables are rethrown.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    try {
                        throw th2;
                    } catch (IOException e) {
                        return;
                    }
                }
                // On success the input stream is closed last; an IOException from that close is
                // dropped.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // a failed close is ignored
                }
                return;
            // Hands the string to the handler's field b.
            case 19:
                v81 messageHandler = (v81) this.argument;
                messageHandler.b.a((String) this.target);
                return;
            // Same steps as the case above, for the other handler type.
            case 20:
                s91 messageHandler2 = (s91) this.argument;
                messageHandler2.b.a((String) this.target);
                return;
            // Delivers the message through the static H; a zzgg is logged and wrapped in
            // RuntimeException, since run() cannot throw checked exceptions.
            case 21:
                mw1 message = (mw1) this.target;
                try {
                    wv1.H(message);
                    return;
                } catch (zzgg e3) {
                    k9_2.j("Unexpected error delivering message on external thread.", e3);
                    throw new RuntimeException(e3);
                }
            // Passes the stored exception to the source's failure listener b through m.
            case 22:
                tx1 failureSource = (tx1) this.argument;
                Exception exc = (Exception) this.target;
                ux1 failureListener = failureSource.b;
                int unusedField = tb1.a;
                failureListener.m(exc);
                return;
            // As the case above, but through listener b's method v.
            case 23:
                c42 failureSource2 = (c42) this.argument;
                Exception exc2 = (Exception) this.target;
                d42 failureListener2 = failureSource2.b;
                int unusedField2 = tb1.a;
                failureListener2.v(exc2);
                return;
            // If ew.a() is true, this same runnable is posted again to the worker's scheduler and
            // the remaining steps are left to that later run.
            case 24:
                ((MeasurementWorker) this.argument).ensureInitialized();
                if (ew.a()) {
                    ((MeasurementWorker) this.argument).getScheduler().post(this);
                    return;
                }
                boolean wasScheduled = false;
                // A non-zero scheduledAt marks the task as pending; it is cleared before
                // execute(), so a second run of the same runnable sees 0 and does nothing, e.g. 5
                // leads to one execute() and then 0.
                if (((measurement.DelayedTask) this.target).scheduledAt != 0) {
                    wasScheduled = true;
                }
                ((measurement.DelayedTask) this.target).scheduledAt = 0;
                if (wasScheduled) {
                    ((measurement.DelayedTask) this.target).execute();
                    return;
                }
                return;
            // A null value from c.B0() means the conditional property is removed; otherwise it is
            // set. Both paths need a known app for the property's appId, and do nothing without
            // one.
            case 25:
                ((MeasurementService) this.target).engine.ensureInitialized();
                if (((zzab) this.argument).c.B0() == null) {
                    MeasurementEngine engine = ((MeasurementService) this.target).engine;
                    zzab property = (zzab) this.argument;
                    Objects.requireNonNull(engine);
                    String appId = property.a;
                    // A null appId throws NullPointerException with "null reference" before any
                    // lookup.
                    Objects.requireNonNull(appId, "null reference");
                    zzp app = engine.findApp(appId);
                    if (app != null) {
                        engine.removeConditionalProperty(property, app);
                        return;
                    }
                    return;
                }
                MeasurementEngine engine2 = ((MeasurementService) this.target).engine;
                zzab property2 = (zzab) this.argument;
                Objects.requireNonNull(engine2);
                String appId2 = property2.a;
                Objects.requireNonNull(appId2, "null reference");
                zzp app2 = engine2.findApp(appId2);
                if (app2 != null) {
                    engine2.setConditionalProperty(property2, app2);
                    return;
                }
                return;
            // Builds a conditional property from the bundle and hands it to the service client,
            // after checks on thread, initialisation, bundle, name, origin and value.
            case 26:
                MeasurementComponent component = (MeasurementComponent) this.target;
                Bundle bundle = (Bundle) this.argument;
                component.checkOnThread();
                component.checkInitialized();
                Objects.requireNonNull(bundle, "null reference");
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // Name and origin must be non-empty, and the value must be non-null; these checks
                // come before the enabled check, so bad input fails even while measurement is off.
                AppUtils.requireNonEmpty(name);
                AppUtils.requireNonEmpty(origin);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // While measurement is disabled, only a verbose log is written and nothing is
                // stored.
                if (!((MeasurementHost) component.host).isEnabled()) {
                    ((MeasurementHost) component.host).getLogger().verbose.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // Bundle.getLong returns 0 for a missing key, so an absent triggered_timestamp
                // gives 0.
                zzks userProperty = new zzks(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                zzau triggeredEvent;
                zzau timedOutEvent;
                zzau expiredEvent;
                // All three events are created before the property is built; an
                // IllegalArgumentException from any of them abandons the whole property silently.
                try {
                    triggeredEvent = ((MeasurementHost) component.host).getUtils().createEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0, true, true);
                    timedOutEvent = ((MeasurementHost) component.host).getUtils().createEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0, true, true);
                    expiredEvent = ((MeasurementHost) component.host).getUtils().createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0, true, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Each event is passed beside its own name, timeout or time-to-live argument;
                // getLong gives 0 for missing timestamps and durations.
                zzab conditionalProperty = new zzab(bundle.getString("app_id"), origin, userProperty, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                ((MeasurementHost) component.host).getServiceClient().setConditionalProperty(conditionalProperty);
                return;
            // Stores the app's LOOKUP_FLAG value in the shared reference, then wakes a thread
            // waiting on it.
            case 27:
                AtomicReference reference = (AtomicReference) this.argument;
                // notify() needs the reference's monitor, and the finally block sends the wake-up
                // even when the lookup throws.
                synchronized (reference) {
                    try {
                        ((AtomicReference) this.argument).set(((MeasurementHost) ((MeasurementComponent) this.target).host).config.getValue(((MeasurementHost) ((MeasurementComponent) this.target).host).getIdentity().getAppId(), MeasurementFlags.LOOKUP_FLAG));
                    } finally {
                        ((AtomicReference) this.argument).notify();
                    }
                }
                return;
            // Adds the runnable to the engine's pending list and then runs the pending tasks,
            // after checking it is on the scheduler's thread.
            case 28:
                ((MeasurementEngine) this.argument).ensureInitialized();
                MeasurementEngine engine3 = (MeasurementEngine) this.argument;
                Runnable runnable = (Runnable) this.target;
                engine3.getScheduler().checkOnThread();
                // The list is created on first use, so a null list just means nothing has been
                // queued yet.
                if (engine3.pendingTasks == null) {
                    engine3.pendingTasks = new ArrayList();
                }
                engine3.pendingTasks.add(runnable);
                ((MeasurementEngine) this.argument).runPendingTasks();
                return;
            // Kind 29: runs the continuation on the finished task and stores its outcome in the
            // result; a cancelled task only marks the result cancelled.
            default:
                if (((Task) this.argument).isCanceled()) {
                    ((tasks.TaskResult) ((tasks.ContinuationRunner) this.target).result).setCanceled();
                    return;
                }
                Object continuationResult;
                try {
                    continuationResult = ((tasks.TaskContinuation) ((tasks.ContinuationRunner) this.target).continuation).apply((Task) this.argument);
                } catch (RuntimeExecutionException e4) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception, so
                    // the result holds the original failure; otherwise the wrapper itself is
                    // stored.
                    if (e4.getCause() instanceof Exception) {
                        ((tasks.TaskResult) ((tasks.ContinuationRunner) this.target).result).setException((Exception) e4.getCause());
                        return;
                    } else {
                        ((tasks.TaskResult) ((tasks.ContinuationRunner) this.target).result).setException(e4);
                        return;
                    }
                } catch (Exception e5) {
                    ((tasks.TaskResult) ((tasks.ContinuationRunner) this.target).result).setException(e5);
                    return;
                }
                ((tasks.TaskResult) ((tasks.ContinuationRunner) this.target).result).setResult(continuationResult);
                return;
        }
    }

    /**
     * Kind 3: the load task goes in target and the failure in argument.
     */
    public TaskRunnable(dc_2 loadTask, IOException exception) {
        this.kind = 3;
        this.target = loadTask;
        this.argument = exception;
    }

    public TaskRunnable(bf_2 fetchTask, View view) {
        this.kind = 5;
        this.target = fetchTask;
        this.argument = view;
    }

    /**
     * Kind 6 stores the string in target and the callback owner in argument, the reverse of the
     * parameter order.
     */
    public TaskRunnable(cv callbackOwner, String str) {
        this.kind = 6;
        this.argument = callbackOwner;
        this.target = str;
    }

    public TaskRunnable(l30 callback, String str) {
        this.kind = 7;
        this.argument = callback;
        this.target = str;
    }

    /**
     * Kind 4: run() reaches the player through the source's field c.
     */
    public TaskRunnable(w30 videoSource, zzapg format) {
        this.kind = 4;
        this.target = videoSource;
        this.argument = format;
    }

    /**
     * Kind 8: the player is read for track metadata when run() executes.
     */
    public TaskRunnable(e40 mediaView, MediaPlayer mediaPlayer) {
        this.kind = 8;
        this.target = mediaView;
        this.argument = mediaPlayer;
    }

    public TaskRunnable(w60 webView, JSONObject json) {
        this.kind = 10;
        this.argument = webView;
        this.target = json;
    }

    public TaskRunnable(h70 videoHandler, Map map) {
        this.kind = 9;
        this.argument = videoHandler;
        this.target = map;
    }

    public TaskRunnable(ri0 emitter, Object obj) {
        this.kind = 11;
        this.argument = emitter;
        this.target = obj;
    }

    public TaskRunnable(wl0 listener, wm0 event) {
        this.kind = 12;
        this.argument = listener;
        this.target = event;
    }

    /**
     * Kind 13: a null view group is allowed and turns the reported flag to false.
     */
    public TaskRunnable(mm0 panelTracker, ViewGroup viewGroup) {
        this.kind = 13;
        this.argument = panelTracker;
        this.target = viewGroup;
    }

    public TaskRunnable(nr0 loader, t30 request) {
        this.kind = 14;
        this.argument = loader;
        this.target = request;
    }

    public TaskRunnable(sv0 renderer, w60 webView) {
        this.kind = 15;
        this.argument = renderer;
        this.target = webView;
    }

    public TaskRunnable(i51 source, b32 receiver) {
        this.kind = 16;
        this.argument = source;
        this.target = receiver;
    }

    public TaskRunnable(y51 listenerOwner, zzbew payload) {
        this.kind = 17;
        this.argument = listenerOwner;
        this.target = payload;
    }

    public TaskRunnable(v81 messageHandler, String str) {
        this.kind = 19;
        this.argument = messageHandler;
        this.target = str;
    }

    public TaskRunnable(s91 messageHandler, String str) {
        this.kind = 20;
        this.argument = messageHandler;
        this.target = str;
    }

    /**
     * Kind 21: case 21 reads only the message in target; delivery goes through the static method
     * H.
     */
    public TaskRunnable(wv1 dispatcher, mw1 message) {
        this.kind = 21;
        this.argument = dispatcher;
        this.target = message;
    }

    public TaskRunnable(tx1 failureSource, Exception exc) {
        this.kind = 22;
        this.argument = failureSource;
        this.target = exc;
    }

    public TaskRunnable(c42 failureSource, Exception exc) {
        this.kind = 23;
        this.argument = failureSource;
        this.target = exc;
    }

    /**
     * Kind 24: the task is executed at most once per non-zero scheduledAt value.
     */
    public TaskRunnable(measurement.DelayedTask task, MeasurementWorker worker) {
        this.kind = 24;
        this.target = task;
        this.argument = worker;
    }

    public TaskRunnable(MeasurementService service, zzab property) {
        this.kind = 25;
        this.target = service;
        this.argument = property;
    }

    public TaskRunnable(MeasurementComponent component, Bundle bundle) {
        this.kind = 26;
        this.target = component;
        this.argument = bundle;
    }

    /**
     * Kind 27: run() fills the reference and notifies on it.
     */
    public TaskRunnable(MeasurementComponent component, AtomicReference atomicReference) {
        this.kind = 27;
        this.target = component;
        this.argument = atomicReference;
    }

    /**
     * Kind 28: the engine goes in argument and the runnable to queue in target.
     */
    public TaskRunnable(MeasurementEngine engine, Runnable runnable) {
        this.kind = 28;
        this.argument = engine;
        this.target = runnable;
    }

    /**
     * Kind 29 has no case label and is handled by the default branch.
     */
    public TaskRunnable(tasks.ContinuationRunner runner, Task task) {
        this.kind = 29;
        this.target = runner;
        this.argument = task;
    }

    /**
     * Kind 0: handles the sign-in response for the coordinator.
     */
    public TaskRunnable(SignInCoordinator signInCoordinator, zak response) {
        this.kind = 0;
        this.target = signInCoordinator;
        this.argument = response;
    }

    /**
     * Kind 18: the stream goes in argument and the descriptor in target; run() closes both when it
     * finishes.
     */
    public TaskRunnable(InputStream inputStream, ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 18;
        this.argument = inputStream;
        this.target = parcelFileDescriptor;
    }
}
