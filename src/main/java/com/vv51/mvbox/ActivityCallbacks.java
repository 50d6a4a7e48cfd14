package com.vv51.mvbox;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the program's pages (BaseFragmentActivity) from creation to destruction: which are
 * open, which one is shown, and whether the app is in the foreground. The EventCenter hears
 * eAppToForeground when the first activity of the app starts and eAppToBackground when the last
 * one stops.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private final List<BaseFragmentActivity> mActivities = new ArrayList<>();
    private BaseFragmentActivity mCurrentActivity;
    private int mStartedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseFragmentActivity) {
            mActivities.add((BaseFragmentActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        if (mStartedCount == 1) {
            fireEvent(EventId.eAppToForeground);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseFragmentActivity) {
            mCurrentActivity = (BaseFragmentActivity) activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
            if (mStartedCount == 0) {
                fireEvent(EventId.eAppToBackground);
            }
        }
    }

    private static void fireEvent(EventId id) {
        VVApplication app = VVApplication.getApplicationLike();
        ServiceFactory factory = app == null ? null : app.getServiceFactory();
        EventCenter eventCenter = factory == null ? null : factory.getServiceProvider(EventCenter.class);
        if (eventCenter != null) {
            eventCenter.fireEvent(id, null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public int getActivityCount() {
        return mActivities.size();
    }

    /** How many open pages are a clazz. */
    public int getActivityCount(Class<?> clazz) {
        int count = 0;
        for (BaseFragmentActivity activity : mActivities) {
            if (clazz.isInstance(activity)) {
                count++;
            }
        }
        return count;
    }

    /** Finishes the pages opened after activity, newest first; activity itself stays. */
    public void finishUntil(BaseFragmentActivity activity) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            BaseFragmentActivity page = mActivities.get(i);
            if (page == activity) {
                return;
            }
            page.finish();
        }
    }

    /** The page shown last (resumed), or null. */
    public BaseFragmentActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The page opened last, or null. */
    public BaseFragmentActivity getLastActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** The newest open page that is a clazz, or null. */
    public BaseFragmentActivity findActivity(Class<?> clazz) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            BaseFragmentActivity activity = mActivities.get(i);
            if (clazz.isInstance(activity)) {
                return activity;
            }
        }
        return null;
    }

    /** Whether a page of type clazz is open whose own class is not one of the exceptions. */
    public boolean hasActivity(Class<?> clazz, List<Class<?>> exceptions) {
        for (BaseFragmentActivity activity : mActivities) {
            if (clazz.isInstance(activity) && (exceptions == null || !exceptions.contains(activity.getClass()))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the shown page is a clazz. */
    public boolean isTop(Class<?> clazz) {
        return clazz.isInstance(mCurrentActivity);
    }

    /** True while at least one activity of the app is started. */
    public boolean isAppOnForeground() {
        return mStartedCount > 0;
    }
}
