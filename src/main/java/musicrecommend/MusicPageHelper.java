package musicrecommend;

import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

import java.util.List;

/** Fills a music list page with songs given as a plain list. */
public class MusicPageHelper {
    /** refresh: the songs replace the page's list; else they are added to it. */
    @SuppressWarnings("unchecked")
    public static void fillList(MusicPageView view, List list, boolean refresh) {
        SVideoSongRecommendRsp rsp = new SVideoSongRecommendRsp();
        rsp.setResult((List<MusicInfo>) list);
        view.showRecommendSongs(rsp, refresh);
    }

    /** A page's list: none given (null) leaves the page as it is. */
    public static void showList(MusicPageView view, List list, boolean refresh) {
        if (list != null) {
            fillList(view, list, refresh);
        }
    }
}
