/*
 * Shows an album's works in a RecyclerView and keeps them in AlbumCacheManager, which both seeds a
 * newly built adapter and feeds play-all. refresh, reload and a sort change all ask the
 * DownloadDao presenter to load works. showWorks takes a loaded list, stores it in the cache,
 * hands it to the adapter and posts it on the default EventBus. Edit opens the compile screen for
 * the album's info. The provider is set only by newInstance, and without setPresenter the load
 * calls do nothing.
 */
package e40;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.productionalbum.detail.adapter.AlbumProductionAdapter;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.util.SongPlayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import album.AlbumTypeHelper;
import d40.AlbumDataProvider;
import d40.AnonymousRelationshipTable;
import f40.AlbumCacheManager;
import g40.DownloadDao;
import v30.NewProductionAlbumCompileActivity;

/**
 * The album detail page's content list: the album's works (loaded by its DownloadDao), posted as a
 * list for the page once loaded; it answers the header's play-all, edit and sort buttons.
 */
public class AlbumCompileView extends BaseFragment implements AnonymousRelationshipTable {

    /**
     * onEditClick reads this only when setCollectionInfo has not given an info.
     */
    private AlbumDataProvider<WorkCollectionListBean> provider;
    private DownloadDao presenter;
    private WorkCollectionListBean collectionInfo;
    private AlbumProductionAdapter adapter;
    private RecyclerView list;

    public static AlbumCompileView newInstance(AlbumDataProvider<WorkCollectionListBean> provider) {
        AlbumCompileView fragment = new AlbumCompileView();
        fragment.provider = provider;
        return fragment;
    }

    public void setPresenter(DownloadDao presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter outlives a re-created view, so only the first onCreateView seeds it; the
        // cached works are copied into a new list, so the adapter's list and the cache's are
        // separate lists of the same items.
        if (adapter == null) {
            adapter = new AlbumProductionAdapter(inflater.getContext());
            adapter.updateData(new ArrayList<>(AlbumCacheManager.getInstance().getWorks()));
        }
        list.setAdapter(adapter);
        return list;
    }

    public void setCollectionInfo(WorkCollectionListBean collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public void refresh() {
        if (presenter != null) {
            presenter.loadWorks();
        }
    }

    public void reload() {
        refresh();
    }

    public void showWorks(List<MusicCollectionRsp.SpaceAvListBean> works) {
        AlbumCacheManager.getInstance().setWorks(works);
        if (adapter != null) {
            adapter.updateData(works);
        }
        // The list is posted even when no view has been created yet, so subscribers hear of it
        // before the adapter exists.
        EventBus.getDefault().post(works);
    }

    /** The page's add entry brings the list back to its top. */
    public void addWorks() {
        // list is null until onCreateView runs, and until then the call does nothing.
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    @Override
    public void onPlayAllClick() {
        List<Song> songs = new ArrayList<>();
        // Songs follow the cached order, and play starts at index 0, the first work.
        for (MusicCollectionRsp.SpaceAvListBean work : AlbumCacheManager.getInstance().getWorks()) {
            songs.add(work.toNetSong());
        }
        SongPlayHelper.playSongs((BaseFragmentActivity) getActivity(), songs, 0);
    }

    @Override
    public void onEditClick() {
        // An info given by setCollectionInfo wins over the provider's; with neither, or with no
        // activity attached, nothing opens.
        WorkCollectionListBean info = collectionInfo != null ? collectionInfo : provider.getData();
        if (info != null && getActivity() != null) {
            // The edit type comes from AlbumTypeHelper applied to the album's own type.
            NewProductionAlbumCompileActivity.start(getActivity(), info, AlbumTypeHelper.getEditType(info.getType()), 200);
        }
    }

    /** The order is the server's; a new sort mode reloads the list. */
    @Override
    public void onSortModeChange(int sortMode) {
        // sortMode itself is not passed on: a refresh loads the list again in whatever order the
        // server gives.
        refresh();
    }
}
