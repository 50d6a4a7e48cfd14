package picdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import rx.Observable;
import rx.schedulers.Schedulers;

/** The user's saved keying pictures (with their downloaded files), kept on the device by draw id. */
public class PicRepository {

    private final SharedPreferences prefs = VVApplication.getApplicationLike().getApplication()
            .getSharedPreferences("keying_pics", Context.MODE_PRIVATE);

    /** Saves the picture; true once written. */
    public Observable<Boolean> updatePic(GetLiveDrawPicRsp.LiveDrawPic pic) {
        return Observable.fromCallable(() -> prefs.edit().putString(String.valueOf(pic.getDrawId()), pic.toJson()).commit())
                .subscribeOn(Schedulers.io());
    }

    /** Removes the picture; true when it was there and is gone. */
    public Observable<Boolean> removePic(int drawId) {
        return Observable.fromCallable(() -> prefs.contains(String.valueOf(drawId))
                && prefs.edit().remove(String.valueOf(drawId)).commit())
                .subscribeOn(Schedulers.io());
    }
}
