/*
 * Keeps one shared record of the logged-in user's mission status, bubble value and flower count,
 * and pushes it to registered listeners. fetchMissionStatus asks the HTTP API and receives the
 * result on the main thread. It applies the result only if the same account is still logged in,
 * then notifies listeners. Listeners are held as weak references, and cleared ones are pruned
 * whenever the list is walked. addListener replays the current state to the caller at once, so a
 * new listener needs no fetch to get up to date.
 */
package com.vv51.mvbox.home;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.MyMissionStatusRsp;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import flags.AppFlags;

public class MyMissionStatusTool {

    private final long cacheTtl = 604800L;

    private final int retryDelayMs = 1000;

    private Logger log = Logger.forClass(getClass());

    private List<WeakReference<StatusListener>> listeners = new ArrayList<>();

    /**
     * Starting state; bubbleShow 1 is also the value restored on every reset. flowerNum -1 means
     * no count, and hasFlowers treats it like 0.
     */
    private MissionStatus missionStatus = MissionStatus.None;
    private int bubbleShow = 1;
    private int flowerNum = -1;

    public MyMissionStatusTool() {
    }

    public static MyMissionStatusTool getInstance() {
        return InstanceHolder.instance;
    }

    private boolean isDebugMode() {
        return AppFlags.debug;
    }

    /**
     * The comparison ignores case; it drops responses that arrive after the logged-in account has
     * changed.
     */
    private boolean isOtherUser(String userId, LoginManager loginManager) {
        return !userId.equalsIgnoreCase(loginManager.getStringLoginAccountID());
    }

    /**
     * Sends the given flower number, not the field, so markDExist and logout can send -1 while
     * keeping the stored count. Cleared references are removed through the iterator during the
     * same pass.
     */
    private void notifyListeners(int targetFlowerNum) {
        ListIterator<WeakReference<StatusListener>> iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            WeakReference<StatusListener> listenerRef = iterator.next();
            if (listenerRef != null) {
                StatusListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onStatusChanged(missionStatus, bubbleShow);
                    listener.onFlowerNumChanged(targetFlowerNum);
                    continue;
                }
            }
            iterator.remove();
        }
    }

    // In debug mode the bubble is always shown
    private void updateBubbleShow() {
        // Runs after onNext copies the server value, so in debug builds 2 overwrites it.
        if (isDebugMode()) {
            bubbleShow = 2;
        }
    }

    /**
     * Ignores null and deduplicates by identity. It always calls the listener back with the
     * current state, even if it was already registered.
     */
    public void addListener(StatusListener listener) {
        if (listener == null) {
            return;
        }

        boolean addNew = true;
        ListIterator<WeakReference<StatusListener>> iterator = this.listeners.listIterator();
        while (iterator.hasNext()) {
            WeakReference<StatusListener> listenerRef = iterator.next();
            if (listenerRef != null) {
                StatusListener ins = listenerRef.get();
                if (ins != null) {
                    if (ins == listener) {
                        addNew = false;
                    }
                    continue;
                }
            }
            iterator.remove();
        }
        if (addNew) {
            this.listeners.add(new WeakReference(listener));
        }

        listener.onStatusChanged(missionStatus, bubbleShow);
        listener.onFlowerNumChanged(flowerNum);
    }

    /**
     * Removes by identity and prunes cleared references in the same pass.
     */
    public void removeListener(StatusListener listener) {
        ListIterator<WeakReference<StatusListener>> iterator = this.listeners.listIterator();
        while (iterator.hasNext()) {
            WeakReference<StatusListener> listenerRef = iterator.next();
            if (listenerRef != null) {
                StatusListener ins = listenerRef.get();
                if (ins != null) {
                    if (ins == listener) {
                        iterator.remove();
                    }
                    continue;
                }
            }
            iterator.remove();
        }
    }

    /**
     * Notifies with -1 flowers but leaves the stored flowerNum unchanged.
     */
    public void markDExist() {
        missionStatus = MissionStatus.DExist;
        bubbleShow = 1;
        notifyListeners(-1);
    }

    public boolean hasFlowers() {
        return flowerNum > 0;
    }

    /**
     * Does not notify listeners; hasFlowers returns false until the next successful fetch.
     */
    public void resetFlowerNum() {
        flowerNum = -1;
    }

    /**
     * If a service is missing, it returns with the state unchanged. With no user logged in, it
     * resets the status and notifies.
     */
    public void fetchMissionStatus() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (loginManager == null) {
            return;
        }

        if (!loginManager.hasAnyUserLogin()) {
            missionStatus = MissionStatus.None;
            bubbleShow = 1;
            notifyListeners(-1);
            return;
        }

        RepositoryService service = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class);
        if (service == null) {
            return;
        }
        HttpApi httpApi = service.getDataSource(DataSourceHttpApi.class);
        if (httpApi == null) {
            return;
        }

        // Captured before the request so each callback can check whether the account changed
        // meanwhile.
        String accountId = loginManager.getStringLoginAccountID();

        // observeOn the main thread means the field writes and listener callbacks below run there.
        httpApi.getMyMissionStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyMissionStatusRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("getMyMissionStatus error:" + e.toString() + "userId:" + accountId);

                        if (isOtherUser(accountId, loginManager)) {
                            return;
                        }

                        missionStatus = MissionStatus.None;
                        bubbleShow = 1;
                    }

                    @Override
                    public void onNext(MyMissionStatusRsp data) {
                        log.info("update userId:" + accountId);

                        if (isOtherUser(accountId, loginManager)) {
                            return;
                        }

                        if (data.isViewState()) {
                            missionStatus = MissionStatus.Exist;
                        } else {
                            missionStatus = MissionStatus.DExist;
                        }
                        bubbleShow = data.getBubbleShow();
                        flowerNum = data.getFlowerNum();
                        updateBubbleShow();
                        notifyListeners(flowerNum);
                    }
                });
    }

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class InstanceHolder {
        public static final MyMissionStatusTool instance = new MyMissionStatusTool();
    }

    public enum MissionStatus {
        None,
        Exist,
        DExist
    }

    public interface StatusListener {
        void onStatusChanged(MissionStatus missionStatus, int bubbleShow);

        void onFlowerNumChanged(int targetFlowerNum);
    }
}
