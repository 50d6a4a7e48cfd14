package com.vv51.mvbox.svideo.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.veltatix.engine.vv.VVTemplate;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.pages.PhotoAlbumType;

import photoalbum.PhotoAlbumDialog;
import qa0.RecordResPrepareDialog;

/** Opens the short video pages and dialogs. */
public final class SvNavigator {

    private SvNavigator() {
    }

    /** Shows the template's album under the tag the template page looks it up by. */
    public static PhotoAlbumDialog openPhotoAlbum(FragmentActivity activity, VVTemplate template, PhotoAlbumType albumType,
                                                  PhotoAlbumDialog.Listener listener, PhotoAlbumDialog.BusyListener busyListener,
                                                  String sessionId, long templateId, String fromPage) {
        Bundle args = new Bundle();
        args.putString("SessionId", sessionId);
        args.putSerializable("album_type", albumType);
        args.putLong("template_id", templateId);
        args.putString("FromPage", fromPage);
        PhotoAlbumDialog dialog = PhotoAlbumDialog.newInstance(template, args, listener, busyListener);
        dialog.show(activity.getSupportFragmentManager(), "SVideoPhotoAlbumTempContainerDialog");
        return dialog;
    }

    /**
     * Starts the record page with the preparer's resources from the page named fromPage, which is
     * held under the work's session while the preparation shows; the callback hears it show and
     * close (and releases the page then). No preview step is in the tree: the preview listener is
     * not told of one.
     */
    public static void gotoRecord(BaseFragmentActivity activity, SVRecordResPreparer preparer,
                                  RecordResPrepareDialog.PlayControlCallback callback,
                                  RecordResPrepareDialog.CareGroupTable previewListener, String fromPage) {
        SmallVideoMaster.retainPage(SmallVideoMaster.getSessionId(), fromPage);
        callback.show();
        preparer.launch(activity, fromPage);
        callback.dismiss();
    }
}
