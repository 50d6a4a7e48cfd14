/*
 * Fetches a song's details by id and, on a successful response, either plays it or opens it in
 * ResingerActivity. Both paths build a new Song by serialising the SongRsp to JSON with fastjson
 * and loading that JSON into it. Failures surface only as toasts.
 */
package com.vv51.mvbox.newfind.find.recite;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.resing_new.ResingerActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

public class ReciteUtil {

    /**
     * Used both to start the resinger activity and as the player context.
     */
    private Context context;
    private Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

    public ReciteUtil(Context context) {
        this.context = context;
    }

    /**
     * The song travels as a bundle under the extra "msg", with "source" set to "other".
     */
    private void openInResinger(SongRsp song2Sing) {
        Song song = SongFactory.create(true);
        Song.setNetSongToJson(song, JSON.toJSONString(song2Sing));
        Intent intent = new Intent();
        intent.setClass(context, ResingerActivity.class);
        intent.putExtra("msg", song.toBundle());
        intent.putExtra("source", "other");
        context.startActivity(intent);
    }

    /**
     * Same Song conversion as openInResinger, but the song is handed to MediaPlayerUtil to play.
     */
    private void openInPlayer(SongRsp song2Sing) {
        Song song = SongFactory.create(true);
        Song.setNetSongToJson(song, JSON.toJSONString(song2Sing));
        MediaPlayerUtil.play(context, song);
    }

    /**
     * Shows the no-network toast when Status reports no connection. The lookup result is handled
     * on the main thread, so the toasts and the activity start run there. The play flag picks the
     * player path when true and the resinger path when false.
     */
    public void loadSongInfo(long songId, boolean play) {
        if (!status.isNetAvailable()) {
            ToastUtil.showToast(R.string.no_net);
        }
        HttpApi api = (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        api.getSongInfo(songId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<SongRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any request error shows the generic song error toast.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(R.string.invoke_activity_song_error);
                    }

                    @Override
                    public void onNext(SongRsp songRsp) {
                        if (songRsp != null) {
                            if (songRsp.isSuccess()) {
                                if (play) {
                                    openInPlayer(songRsp);
                                } else {
                                    openInResinger(songRsp);
                                }
                            } else {
                                ToastUtil.showErrorToast(ResourceUtil.getString(R.string.get_song_error, songRsp.getRetCode()));
                            }
                        } else {
                            ToastUtil.showToast(R.string.invoke_activity_song_error);
                        }
                    }
                });
    }
}
