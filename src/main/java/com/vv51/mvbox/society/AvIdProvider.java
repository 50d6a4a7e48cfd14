package com.vv51.mvbox.society;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.UploadSettings;

/** The presenter of the page that publishes a reading, over the upload kept for it. */
public class AvIdProvider extends StringRes4 {

    private final UploadSettings uploadSettings;

    public AvIdProvider(BaseFragmentActivity activity, UploadSettings uploadSettings) {
        super(activity);
        this.uploadSettings = uploadSettings;
    }
}
