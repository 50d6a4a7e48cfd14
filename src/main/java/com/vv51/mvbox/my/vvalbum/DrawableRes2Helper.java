/*
 * Reads every picture in the device's media store, newest first, into an all-pictures folder
 * followed by one folder per bucket. The same PhotoInfo object appears in both places, so checking
 * it in one folder also checks it in the other. The LinkedHashMap keeps buckets in the order they
 * first appear, which means each album is placed by its newest picture.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.vvalbum.model.PhotoFolderInfo;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures into the photo selector's folders: the first folder holds all
 * pictures, newest first, then one folder per album of the device.
 */
public final class DrawableRes2Helper {

    /** Message 3 to the page's handler carries the list of all pictures. */
    static final int MSG_MEDIA_LOADED = 3;

    /**
     * Static methods only; the class is never instantiated.
     */
    private DrawableRes2Helper() {
    }

    /** The folders; pictures whose path is in selected come back checked. */
    public static List<PhotoFolderInfo> loadPhotoFolders(Context context, List<PhotoInfo> selected, Handler handler) {
        List<PhotoFolderInfo> result = queryFolders(context, selected);
        // get(0) always exists because queryFolders adds the all-pictures folder even when there
        // are no pictures. The message is sent on the caller's thread.
        handler.obtainMessage(MSG_MEDIA_LOADED, result.get(0).getPhotos()).sendToTarget();
        return result;
    }

    static List<PhotoFolderInfo> queryFolders(Context context, List<PhotoInfo> selected) {
        List<PhotoInfo> all = new ArrayList<>();
        Map<Long, PhotoFolderInfo> folders = new LinkedHashMap<>();
        // Column indexes used below: 0 id, 1 data, 2 bucket id, 3 bucket name, 4 width, 5 height.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                PhotoInfo info = new PhotoInfo();
                info.id = cursor.getLong(0);
                info.setSourcePath(cursor.getString(1));
                info.width = cursor.getInt(4);
                info.height = cursor.getInt(5);
                // The content uri is set only from Android 10 on. Before that, isLocalImage stays
                // true and the path is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    info.setUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, info.id));
                }
                // Every picture is compared with every picked entry by path. A null path never
                // matches, and duplicate picked entries are harmless.
                for (PhotoInfo picked : selected) {
                    if (info.getPath() != null && info.getPath().equals(picked.getPath())) {
                        info.setSelected(true);
                    }
                }
                all.add(info);
                // Bucket ids are the map keys. For example, three pictures in bucket 7 share one
                // folder, named from the first of them read.
                long bucket = cursor.getLong(2);
                PhotoFolderInfo folder = folders.get(bucket);
                if (folder == null) {
                    folder = new PhotoFolderInfo(bucket, cursor.getString(3), new ArrayList<>());
                    folders.put(bucket, folder);
                }
                folder.getPhotos().add(info);
            }
        }
        List<PhotoFolderInfo> result = new ArrayList<>();
        // The all-pictures folder has id 0 and is always first, even when the list is empty.
        result.add(new PhotoFolderInfo(0, ResourceUtil.getString(R.string.im_all_photos), all));
        result.addAll(folders.values());
        return result;
    }
}
