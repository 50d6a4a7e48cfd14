package accompanimentlist;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.space.SongListPager;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.NewestAccompanimentRsp;

import java.util.List;

import rx.Observable;

/**
 * The newest accompaniments: pages of 20 from getAdAccompanyList (the first page is 1), the next
 * page while a full one came back, shown in the list page it is made with; a tapped accompaniment
 * opens the recording of its song.
 */
public class AccompanimentPresenter extends SongListPager<NewestAccompanimentRsp> {

    private static final int PAGE_SIZE = 20;

    private final BaseFragmentActivity activity;
    private final AccompanimentFragment view;
    private int page = 1;

    public AccompanimentPresenter(BaseFragmentActivity activity, AccompanimentFragment view) {
        super(PAGE_SIZE);
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    protected Observable<NewestAccompanimentRsp> requestPage(HttpApi api) {
        return api.getAdAccompanyList(page, PAGE_SIZE);
    }

    @Override
    protected int onPage(NewestAccompanimentRsp rsp) {
        List<JSONObject> songs = rsp.getSongs();
        page++;
        if (songs == null) {
            return 0;
        }
        view.showSongs(songs);
        return songs.size();
    }

    /** Sings the tapped accompaniment. */
    public void onSongClick(Song song) {
        MediaPlayerUtil.startRecord(activity, song);
    }
}
