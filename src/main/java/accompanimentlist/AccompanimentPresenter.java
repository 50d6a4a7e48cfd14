package accompanimentlist;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.NewestAccompanimentRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The newest accompaniments: pages of 20 from getAdAccompanyList (the first page is 1), the next
 * page while a full one came back, shown in the list page it is made with; a tapped accompaniment
 * opens the recording of its song.
 */
public class AccompanimentPresenter {

    private static final int PAGE_SIZE = 20;

    private final BaseFragmentActivity activity;
    private final AccompanimentFragment view;
    private int page = 1;
    private boolean hasMore = true;
    private boolean loading;

    public AccompanimentPresenter(BaseFragmentActivity activity, AccompanimentFragment view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /** Loads the next page, unless one is loading or the last came back short. */
    public void loadMore() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        HttpApi api = (HttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        api.getAdAccompanyList(page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NewestAccompanimentRsp>() {
                    @Override
                    public void call(NewestAccompanimentRsp rsp) {
                        loading = false;
                        List<JSONObject> songs = rsp.getSongs();
                        hasMore = songs != null && songs.size() >= PAGE_SIZE;
                        page++;
                        if (songs != null) {
                            view.showSongs(songs);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        hasMore = false;
                    }
                });
    }

    /** Sings the tapped accompaniment. */
    public void onSongClick(Song song) {
        MediaPlayerUtil.startRecord(activity, song);
    }
}
