package com.vv51.mvbox.my.newspace;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The content of a personal space: the user whose space it is, the tab it opens on (an ordinal of
 * PersonalSpacePageNum) and whether it was opened from a personal space; it closes its host through
 * the finish listener.
 */
public class PersonalSpaceFragment extends Fragment {
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_OPEN_PAGE = "openPage";
    private static final String KEY_FROM_PS = "fromPS";

    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish(PersonalSpaceFragment f);
    }

    public static PersonalSpaceFragment newInstance(String userId, int openPage, boolean fromPS) {
        PersonalSpaceFragment fragment = new PersonalSpaceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_USER_ID, userId);
        args.putInt(KEY_OPEN_PAGE, openPage);
        args.putBoolean(KEY_FROM_PS, fromPS);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public String getUserId() {
        return getArguments() == null ? null : getArguments().getString(KEY_USER_ID);
    }

    /** Shows the space again from the start, on the tab it was opened with. */
    public void reload() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).commitNow();
            getParentFragmentManager().beginTransaction().attach(this).commitNow();
        }
    }
}
