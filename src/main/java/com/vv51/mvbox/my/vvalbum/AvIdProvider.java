/*
 * Lists the device's videos for the photo selector, optionally followed by all of its pictures, as
 * a single folder. The work runs on an io thread and the result is delivered on the main thread.
 * The flat list also goes to the caller's Handler from the io thread, so it can arrive before the
 * Observable emits. Both receive the same list instance. release ends any query that is subscribed
 * at that moment.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.vvalbum.model.PhotoFolderInfo;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.my.vvalbum.model.VideoInfo;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.android.schedulers.AndroidSchedulers;
import schedulers.SchedulerProvider;

/**
 * Loads the photo selector's video lists off the main thread: the device's videos (or its videos
 * and pictures), newest first, as one folder; the list also goes to the page's handler
 * (message 3). release drops a load still running.
 */
public class AvIdProvider {

    /**
     * PublishSubject does not replay, so release only stops queries already subscribed when it is
     * called; a query subscribed afterwards runs to its end.
     */
    private final PublishSubject<Object> released = PublishSubject.create();

    public Observable<List<PhotoFolderInfo>> queryVideoFolders(Context context, String mediaFilter, Handler handler) {
        // Videos only; with a non-null mediaFilter, only videos of that mime type are kept.
        return query(context, mediaFilter, handler, false, R.string.all_media);
    }

    public Observable<List<PhotoFolderInfo>> queryMediaFolders(Context context, String mediaFilter, Handler handler) {
        // Videos first, then the pictures. Each part is sorted newest first on its own, so the
        // combined list is not one date order.
        return query(context, mediaFilter, handler, true, R.string.all_media);
    }

    public void release() {
        // takeUntil sees this emission and completes the query's stream, so its result is never
        // delivered to the subscriber.
        released.onNext(null);
    }

    private Observable<List<PhotoFolderInfo>> query(Context context, String mediaFilter, Handler handler,
                                                    boolean withPictures, int nameRes) {
        // An exception thrown while reading the media store reaches the subscriber as onError.
        return Observable.fromCallable(() -> {
            List<PhotoInfo> media = new ArrayList<>(loadVideos(context, mediaFilter));
            if (withPictures) {
                // An empty selection list means no picture comes back checked. Element 0 is always
                // the all-pictures folder, so this takes every picture.
                media.addAll(DrawableRes2Helper.queryFolders(context, new ArrayList<>()).get(0).getPhotos());
            }
            List<PhotoFolderInfo> folders = new ArrayList<>();
            // The single folder has id 0, and its list is the same object the Handler receives.
            folders.add(new PhotoFolderInfo(0, ResourceUtil.getString(nameRes), media));
            // Sent from the io thread before returning. The page's Handler therefore gets the list
            // even if release later stops the Observable.
            handler.obtainMessage(DrawableRes2Helper.MSG_MEDIA_LOADED, media).sendToTarget();
            return folders;
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).takeUntil(released);
    }

    private static List<VideoInfo> loadVideos(Context context, String mediaFilter) {
        List<VideoInfo> videos = new ArrayList<>();
        // The getLong/getInt indexes below follow this order: 0 id, 1 data, 2 duration, 3 width, 4
        // height.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        // With no filter, both selection and args are null and every video matches.
        String selection = mediaFilter == null ? null : MediaStore.Video.Media.MIME_TYPE + "=?";
        String[] args = mediaFilter == null ? null : new String[]{mediaFilter};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor gives an empty list; try-with-resources skips close for a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                VideoInfo info = new VideoInfo();
                info.id = cursor.getLong(0);
                info.setSourcePath(cursor.getString(1));
                info.videoPath = info.getPath();
                info.duration = cursor.getLong(2);
                info.width = cursor.getInt(3);
                info.height = cursor.getInt(4);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 on, the item gets a content uri of the form
                    // EXTERNAL_CONTENT_URI/id, for example id 42 gives .../42.
                    info.setVideoUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, info.id));
                }
                videos.add(info);
            }
        }
        return videos;
    }
}
