package com.vv51.mvbox.my.spacephotoalbummanage;

import android.view.View;

import com.vv51.mvbox.module.SpacePhoto;

import java.util.List;

import albummanage.AlbumManagePanel;

/** The page's upload selection: the photos to upload, checked as on the manage page, in its layout. */
public class SelectPanel extends AlbumManagePanel {

    public SelectPanel(View view, SpacePhotoAlbumManageActivity activity) {
        super(view, activity);
    }

    public void setUploadItems(List<SpacePhoto> items) {
        setItems(items);
    }
}
