package com.vv51.mvbox;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's service wrapper: holds the ServiceFactory, creates its services for the
 * first screen that needs them and tells the login manager, the screen and every registered
 * callback once they are created.
 */
public class FolderPickerDialog {

    public interface ServiceCreatedCallback {
        void onServiceCreated();
    }

    public interface OnAppBackListener extends ServiceCreatedCallback {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ServiceCreatedCallback> callbacks = new ArrayList<>();
    private ServiceFactory serviceFactory;
    private BaseFragmentActivity activity;
    private volatile boolean initialized;
    private volatile boolean ready;
    private volatile boolean serviceCreated;

    public void init() {
        initialized = true;
    }

    /**
     * Builds the factory; its services are created later, by createServices.
     */
    public void prepare() {
        if (serviceFactory == null) {
            serviceFactory = new ServiceFactoryImpl();
            serviceFactory.setContext(VVApplication.getApplicationLike());
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * True once the services are being created or are created.
     */
    public boolean isReady() {
        return ready;
    }

    public boolean isServiceCreated() {
        return serviceCreated;
    }

    public ServiceFactory getServiceFactory() {
        return serviceFactory;
    }

    public void setActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the services off the main thread; the screen and the callbacks hear of it on the
     * main thread.
     */
    public void createServices(BaseFragmentActivity context) {
        if (ready) {
            return;
        }
        ready = true;
        if (context != null) {
            activity = context;
        }
        new Thread(() -> {
            prepare();
            serviceFactory.create();
            mainHandler.post(this::onCreated);
        }, "createServices").start();
    }

    public void createServicesSync(BaseFragmentActivity context) {
        if (ready) {
            return;
        }
        ready = true;
        if (context != null) {
            activity = context;
        }
        prepare();
        serviceFactory.create();
        onCreated();
    }

    private void onCreated() {
        serviceCreated = true;
        serviceFactory.getServiceProvider(LoginManager.class).onServiceCreated();
        BaseFragmentActivity current = activity;
        activity = null;
        if (current != null && !current.isFinishing()) {
            current.onServiceCreated();
        }
        List<ServiceCreatedCallback> list;
        synchronized (callbacks) {
            list = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ServiceCreatedCallback callback : list) {
            callback.onServiceCreated();
        }
    }

    /**
     * Runs the callback once the services are created, at once when they already are.
     */
    public void addServiceCreatedCallback(ServiceCreatedCallback callback) {
        if (serviceCreated) {
            callback.onServiceCreated();
            return;
        }
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void removeServiceCreatedCallback(ServiceCreatedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void onLowMemory() {
        if (serviceCreated) {
            serviceFactory.save();
        }
    }

    public void destroy() {
        if (serviceFactory != null && serviceCreated) {
            serviceFactory.save();
            serviceFactory.destory();
        }
        serviceCreated = false;
        ready = false;
        activity = null;
    }
}
