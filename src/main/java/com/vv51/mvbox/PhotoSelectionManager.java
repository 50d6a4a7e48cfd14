package com.vv51.mvbox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens a fragment as a page of its own over an activity's content (on the back stack, so back
 * closes it), and closes such a page.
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

    public static void close(Fragment page) {
        if (page.isAdded()) {
            page.getParentFragmentManager().popBackStack();
        }
    }
}
