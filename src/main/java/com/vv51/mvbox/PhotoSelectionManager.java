package com.vv51.mvbox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens a fragment as a page of its own over an activity's content (on the back stack, so back
 * closes it), and closes such a page; a page's own navigation: another page over it, its follow
 * lists, back.
 */
public final class PhotoSelectionManager {

    private PhotoSelectionManager() {
    }

    public static void open(FragmentActivity activity, Fragment page) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page)
                .addToBackStack(page.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * The photo the request asks for (the library's or the camera's), picked over the host's page and
     * handed to the request as a file in the cache.
     */
    public static void selectPhoto(Fragment host, com.mirato.tg.personal.avatar.PickerRequest request) {
        com.mirato.tg.personal.avatar.PhotoPickFragment picker = new com.mirato.tg.personal.avatar.PhotoPickFragment();
        picker.setRequest(request);
        host.getChildFragmentManager().beginTransaction().add(picker, "photo_pick").commitAllowingStateLoss();
    }

    /** [page] opened as a page over [owner]'s activity. */
    public static void navigate(Fragment owner, Fragment page) {
        open(owner.requireActivity(), page);
    }

    /** The follow lists of [params]' user ({@link follow.FollowListFragment}) opened over [owner]'s activity. */
    public static void navigate(Fragment owner, follow.FollowPageParams params) {
        follow.FollowListFragment page = new follow.FollowListFragment();
        page.setArguments(params.toArguments());
        navigate(owner, page);
    }

    /** Back from [owner]'s page: the page on top of the activity's back stack closes, or else the activity. */
    public static void goBack(Fragment owner) {
        FragmentActivity activity = owner.getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public static void close(Fragment page) {
        if (page.isAdded()) {
            page.getParentFragmentManager().popBackStack();
        }
    }
}
