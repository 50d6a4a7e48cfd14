/*
 * Shows publish-failure notices through PublichAbnormalView's builder, building a fresh view for
 * each call and showing it at once. showFailed sets only the song title as the message. showRetry
 * also hands over the recording and a retry button text.
 */
package com.vv51.mvbox.kroom.show.abnormalview;

import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.pubulish.KRoomRecordSong;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * Shows the K-room's publish failures as a PublichAbnormalView over the screen in front: a plain
 * failure, or one that offers to upload the recording again.
 */
public class AbnormalViewManager {
    private static final int TYPE_PUBLISH = 2;
    /**
     * Created eagerly and holds no state, so calls never share a view.
     */
    private static final AbnormalViewManager INSTANCE = new AbnormalViewManager();

    public static AbnormalViewManager getInstance() {
        return INSTANCE;
    }

    public void showFailed(String songTitle) {
        new PublichAbnormalView.Builder(context())
                .setType(TYPE_PUBLISH)
                .setMessage(songTitle)
                .setShowClose(true)
                .build()
                .show();
    }

    public void showRetry(KRoomRecordSong record) {
        new PublichAbnormalView.Builder(context())
                .setType(TYPE_PUBLISH)
                .setPublishRecord(record)
                .setMessage(record != null ? record.getSongTitle() : "")
                .setButtonText(ResourceUtil.getString(R.string.please_try_again))
                .setShowClose(true)
                .build()
                .show();
    }

    /**
     * Prefers the activity in front as the builder's context; when there is none, the application
     * object is used.
     */
    private static Context context() {
        Context activity = VVApplication.getApplicationLike().getCurrentActivity();
        return activity != null ? activity : VVApplication.getApplicationLike();
    }
}
