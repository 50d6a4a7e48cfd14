package rotate;

import androidx.fragment.app.Fragment;

/**
 * Whether turning the phone may rotate a video page: not while the page is gone from its
 * activity, hidden, or while its activity is finishing or in multi-window mode.
 */
public final class ScreenRotateGuard {
    private ScreenRotateGuard() {
    }

    public static boolean isScreenRotateInvalid(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isHidden() || fragment.getActivity() == null) {
            return true;
        }
        return fragment.getActivity().isFinishing() || fragment.getActivity().isInMultiWindowMode();
    }
}
