package com.vv51.mvbox;

import androidx.fragment.app.Fragment;

/**
 * Base of the program's fragments: hands out the application's services, like
 * BaseFragmentActivity does for the screens.
 */
public class BaseFragment extends Fragment {

    public <T extends com.vv51.mvbox.service.ServiceLifecycle2> T getServiceProvider(Class<T> clz) {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(clz);
    }
}
