package com.vv51.mvbox.society;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.UploadSettings;

/** The text box of the page that publishes a reading; the title comes from the kept upload. */
public class AlbumCompileContract extends ReInTable {

    private final UploadSettings uploadSettings;

    public AlbumCompileContract(BaseFragmentActivity activity, UploadSettings uploadSettings) {
        super(activity);
        this.uploadSettings = uploadSettings;
    }

    @Override
    protected String getSongTitle() {
        return uploadSettings.getSong().getFileTitle();
    }
}
