/*
 * Loads an album's works and delivers them both to this tab's list and to the default EventBus.
 * onCreateView builds the list and creates the AlbumProductionAdapter once. updateAlbumInfo
 * requests page 1 of up to PAGE_SIZE works for the album's collection id and handles the reply on
 * the main thread. Unlike the other-albums tab, the request goes out even before a view exists, so
 * the EventBus post happens with or without an adapter.
 */
package albumfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumProductionAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * The album page's works tab: the album's works (getWorksByCollectionIdNew), posted as a list for
 * the page once loaded.
 */
public class AlbumWorksFragment extends BaseFragment {

    private static final Logger LOG = Logger.create(AlbumWorksFragment.class);
    /**
     * A single page of 100 is requested; works beyond it are not loaded.
     */
    private static final int PAGE_SIZE = 100;

    private AlbumProductionAdapter adapter;
    private boolean playing;

    public static AlbumWorksFragment newInstance() {
        return new AlbumWorksFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        if (adapter == null) {
            adapter = new AlbumProductionAdapter(inflater.getContext());
        }
        list.setAdapter(adapter);
        return list;
    }

    public void updateAlbumInfo(WorkCollectionListBean info) {
        // Only a null album is rejected here; the adapter is checked later, when the reply
        // arrives.
        if (info == null) {
            return;
        }
        getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getWorksByCollectionIdNew(info.getCollectionId(), 1, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MusicCollectionRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.error("album works failed: " + e);
                    }

                    @Override
                    public void onNext(MusicCollectionRsp rsp) {
                        List<MusicCollectionRsp.SpaceAvListBean> works = rsp.getSpaceAvList();
                        // A missing list becomes an empty one, so the adapter is emptied and
                        // subscribers still receive a list rather than null.
                        if (works == null) {
                            works = new ArrayList<>();
                        }
                        if (adapter != null) {
                            adapter.updateData(works);
                        }
                        // Posted as a raw List, so subscribers match it by that type; the post
                        // follows the adapter update and happens even when there is no adapter.
                        EventBus.getDefault().post(works);
                    }
                });
    }

    /**
     * Set by AlbumPlayPresenterImpl once SongPlayHelper has started the works.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
