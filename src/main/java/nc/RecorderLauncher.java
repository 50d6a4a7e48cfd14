package nc;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

/** Opens what a web page asks for: the record screen to sing a song again, or another web page. */
public final class RecorderLauncher {

    private RecorderLauncher() {
    }

    public static void startResinger(BaseFragmentActivity activity, Song song) {
        MediaPlayerUtil.startRecord(activity, song);
    }

    public static void openWebPage(RecorderRequest request) {
        WebPageActivity.openWebPageWithRequest(request.activity, request.url, request.title, true, request.showType);
    }
}
