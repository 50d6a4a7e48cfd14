package mvrank;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.MvRankBean;
import com.vv51.mvbox.repository.entities.http.MvRankRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The MV rank: pages of 20 from getMvRankList, whose URL takes the index of the first one wanted
 * (beginIndex, from 0), the next page while a full one came back; each ranked work is shown as the
 * song {@link MvRankBean#toSong} makes of it, and a tapped one plays as an MV.
 */
public class FollowUserReportAdapter implements CareGroupTable {
    private static final int PAGE_SIZE = 20;

    private final BaseFragmentActivity activity;
    private final AnonymousRelationshipTable view;
    private int beginIndex;
    private boolean hasMore = true;
    private boolean loading;

    public FollowUserReportAdapter(BaseFragmentActivity activity, AnonymousRelationshipTable view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        HttpApi api = (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        api.getMvRankList(beginIndex, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MvRankRsp>() {
                    @Override
                    public void call(MvRankRsp rsp) {
                        loading = false;
                        List<MvRankBean> ranked = rsp.getMvList();
                        hasMore = ranked != null && ranked.size() >= PAGE_SIZE;
                        if (ranked == null) {
                            return;
                        }
                        beginIndex += ranked.size();
                        List<Song> mvs = new ArrayList<>();
                        for (MvRankBean bean : ranked) {
                            mvs.add(bean.toSong(null));
                        }
                        view.showMvs(mvs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        hasMore = false;
                    }
                });
    }

    @Override
    public void onMvClick(Song song) {
        MediaPlayerUtil.playMv(activity, song);
    }
}
