package groupsetting;

import com.vv51.mvbox.BaseFragmentActivity;

/** The group join-limit screen. */
public interface GroupLimitView {

    BaseFragmentActivity getActivity();
}
