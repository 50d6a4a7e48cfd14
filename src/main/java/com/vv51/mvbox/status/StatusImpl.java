/*
 * Implements the status service by delegating to separate handlers for network, storage, headset
 * and phone, plus a NetStatusHandler. setContext and setServiceFactory must be called before
 * onCreate, which initialises every handler with those values. In the main process, onCreate also
 * builds a main-looper Handler, so filter and storage-prompt requests from any thread run on the
 * UI thread. In other processes those requests are dropped. onDestory releases each handler in
 * turn.
 */
package com.vv51.mvbox.status;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.FolderPickerDialog;
import com.vv51.mvbox.event.PhoneStateEventArgs;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;

import java.io.File;

import logging.Logger;

import netstatus.NetStatusHandler;
import netstatus.NetStatusImpl;

public class StatusImpl implements Status, ServiceLifecycle {

    private Logger log = Logger.forClass(getClass());
    private Context m_ctx = null;

    private ServiceFactory m_ServiceFactory = null;

    private NetworkHandler m_NetworkHandler = new NetworkHandler();
    private StorageHandler m_StorageHandler = new StorageHandler();
    private HeadsetHandler m_HeadsetHandler = new HeadsetHandler();
    private PhoneHandler m_PhoneHandler = new PhoneHandler();
    private NetStatusHandler m_NetStatusHandler = new NetStatusImpl();

    /**
     * Stays null outside the main process, which makes networkFilter, networkFilterAtFront and
     * storagePrompt do nothing there.
     */
    private Handler m_Handler = null;

    /**
     * prepare runs immediately; start waits until the service wrapper reports that services have
     * been created.
     */
    private void initNetStatusServer() {
        m_NetStatusHandler.prepare();
        VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
            @Override
            public void onServiceCreated() {
                m_NetStatusHandler.start();
            }
        });
    }

    @Override
    public NetStatusHandler getNetStatus() {
        return m_NetStatusHandler;
    }

    @Override
    public NetUsable getNetUsable(int nUseType) {
        return m_NetworkHandler.getNetUsable(nUseType);
    }

    @Override
    public PhoneStateEventArgs.PhoneState getPhoneState() {
        if (m_PhoneHandler != null) {
            log.info("voiceCall getPhoneState return = " + m_PhoneHandler.getPhoneState());
            return m_PhoneHandler.getPhoneState();
        } else {
            log.info("voiceCall getPhoneState dire return = " + PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE);
            return PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE;
        }
    }

    @Override
    public boolean isHeadsetInserted() {
        return m_HeadsetHandler.isInserted();
    }

    @Override
    public boolean isNetAvailable() {
        return m_NetworkHandler.isNetAvailable();
    }

    @Override
    public boolean isNetAvailableWithNoWifi() {
        return m_NetworkHandler.isNoWifi();
    }

    @Override
    public boolean isNetAvailableWithWifi() {
        return m_NetworkHandler.isWifi();
    }

    @Override
    public boolean isPhoneExist() {
        if (m_PhoneHandler != null)
            return m_PhoneHandler.isPhoneExist();

        return false;
    }

    @Override
    public boolean isPhoneIncoming() {
        if (m_PhoneHandler != null)
            return m_PhoneHandler.isPhoneIncoming();

        return false;
    }

    @Override
    public void networkFilter(NetFilterCallback netFilterCallback) {
        // Message what 1 carries the callback as obj. handleMessage passes it to
        // NetworkHandler.networkFilter on the main thread, where the dialog can be shown.
        if (m_Handler != null)
            m_Handler.sendMessage(m_Handler.obtainMessage(1, netFilterCallback));
    }

    @Override
    public void networkFilterAtFront(NetFilterCallback netFilterCallback) {
        if (m_Handler != null)
            m_Handler.sendMessageAtFrontOfQueue(m_Handler.obtainMessage(1, netFilterCallback));
    }

    @Override
    public void onCreate() {
        if (VVApplication.getApplicationLike().isMainProcess()) {
            m_Handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // what 1 is a network filter and what 2 is a storage prompt with its code in
                    // arg1; other codes are ignored.
                    switch (msg.what) {
                        case 1:
                            m_NetworkHandler.networkFilter((NetFilterCallback) msg.obj);
                            break;

                        case 2:
                            m_StorageHandler.showStoragePrompt(msg.arg1);
                            break;
                        default:
                            break;
                    }
                }
            };
        }


        // The handlers are initialised in every process, even where m_Handler was not created.
        m_NetworkHandler.init(m_ctx, m_ServiceFactory);
        m_StorageHandler.init(m_ctx, m_ServiceFactory);
        m_HeadsetHandler.init(m_ctx, m_ServiceFactory);
        m_PhoneHandler.init(m_ctx, m_ServiceFactory);

        initNetStatusServer();
    }

    @Override
    public void onDestory() {
        m_NetworkHandler.destroy();
        m_StorageHandler.destroy();
        m_HeadsetHandler.destroy();
        m_PhoneHandler.destroy();
        m_NetStatusHandler.release();
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    @Override
    public void setContext(Context mContext) {
        this.m_ctx = mContext;
    }

    @Override
    public void setNetUsePrompt(boolean ePrompt, int nUseType) {
        m_NetworkHandler.setNetUsePrompt(ePrompt, nUseType);
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.m_ServiceFactory = serviceFactory;
    }

    @Override
    public boolean storageCanUse() {
        return m_StorageHandler.canUse();
    }

    @Override
    public void storagePrompt(int nTodo) {
        if (m_Handler != null) {
            // nTodo travels in arg1, and handleMessage passes it to showStoragePrompt.
            m_Handler.sendMessage(m_Handler.obtainMessage(2, nTodo, 0));
        }
    }

    @Override
    public boolean stroageCanUseInSize(File file, long size) {
        return m_StorageHandler.hasSpaceIn(file, size);
    }

    @Override
    public boolean stroageCanUseInSize(long size) {
        return m_StorageHandler.hasSpace(size);
    }
}
