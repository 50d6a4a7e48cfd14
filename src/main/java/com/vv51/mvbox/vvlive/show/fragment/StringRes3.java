package com.vv51.mvbox.vvlive.show.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import events.EventBusManager;

/**
 * A page of the live room: its root view, the room's show master, and the show's event bus (the
 * page hears the show's events from when it starts, through {@link #delegate}, until it is
 * destroyed; a page that resumes the delegate has a {@code @Subscribe} handler, as the bus requires).
 */
public abstract class StringRes3 extends Fragment {
    protected View rootView;
    protected final Delegate delegate = new Delegate();

    protected ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    @Override
    public void onDestroy() {
        delegate.release();
        super.onDestroy();
    }

    /** The page's hold on the room: whether it can still be used, and its subscription to the show's events. */
    protected class Delegate {
        private boolean registered;

        /** Whether the page is added to a screen that is not going away. */
        public boolean isAvailable() {
            FragmentActivity activity = getActivity();
            return isAdded() && activity != null && !activity.isFinishing();
        }

        /** The page (again) hears the show's events. */
        public void resume() {
            if (!registered && isAvailable()) {
                EventBusManager.getInstance().register(StringRes3.this);
                registered = true;
            }
        }

        void release() {
            if (registered) {
                EventBusManager.getInstance().unregister(StringRes3.this);
                registered = false;
            }
        }
    }
}
