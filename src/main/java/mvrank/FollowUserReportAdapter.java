package mvrank;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.musicbox.space.SongListPager;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.MvRankBean;
import com.vv51.mvbox.repository.entities.http.MvRankRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The MV rank: pages of 20 from getMvRankList, whose URL takes the index of the first one wanted
 * (beginIndex, from 0), the next page while a full one came back; each ranked work is shown as the
 * song {@link MvRankBean#toSong} makes of it, and a tapped one plays as an MV.
 */
public class FollowUserReportAdapter extends SongListPager<MvRankRsp> implements CareGroupTable {
    private static final int PAGE_SIZE = 20;

    private final BaseFragmentActivity activity;
    private final AnonymousRelationshipTable view;
    private int beginIndex;

    public FollowUserReportAdapter(BaseFragmentActivity activity, AnonymousRelationshipTable view) {
        super(PAGE_SIZE);
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    protected Observable<MvRankRsp> requestPage(HttpApi api) {
        return api.getMvRankList(beginIndex, PAGE_SIZE);
    }

    @Override
    protected int onPage(MvRankRsp rsp) {
        List<MvRankBean> ranked = rsp.getMvList();
        if (ranked == null) {
            return 0;
        }
        beginIndex += ranked.size();
        List<Song> mvs = new ArrayList<>();
        for (MvRankBean bean : ranked) {
            mvs.add(bean.toSong(null));
        }
        view.showMvs(mvs);
        return ranked.size();
    }

    @Override
    public void onMvClick(Song song) {
        MediaPlayerUtil.playMv(activity, song);
    }
}
