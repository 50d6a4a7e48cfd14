package async;

import lyric.KscLyricInfo;
import rx.functions.Action1;
import services.AppServiceHolder;

/** Hands the lyric views of a saved recording the part of the lyric that was recorded. */
public final class AsyncRunner {

    private AsyncRunner() {
    }

    /** The recording's lyric segment (its record start and clip times), when only a part was recorded; nothing otherwise. */
    public static void loadLyricInfo(Action1<KscLyricInfo> callback) {
        KscLyricInfo info = AppServiceHolder.getInstance().getKscLyricInfo();
        if (info != null && info.isClipped()) {
            callback.call(info);
        }
    }
}
