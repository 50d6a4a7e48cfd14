/*
 * Shows one tab of works to add to a song album and keeps each row's check in line with the album.
 * The work list comes from one of two places, chosen by type in works(): the server for the user's
 * own works, or the local database for downloads, loved songs and recently played songs. Either
 * way it is turned into WorksInfoBean rows keyed by av id. Loading starts only when the
 * WorksLoader calls back, and showWorks then replaces the rows. refreshData sets each row's check
 * from the host's added flags. A row click goes to the host. Selector events copy a check onto
 * other rows that have the same select id.
 */
package albumsong;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.productionalbum.SongPageType;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItemCheckHelper;
import com.vv51.mvbox.productionalbum.articleadd.CheckRowAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import albumadd.AlbumItemHost;
import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import worksselect.WorksLoader;
import worksselect.WorksSelector;

/**
 * A tab of the song album's add page (SongPageType): the user's works (getUserWorksInfo, the first 30),
 * the downloaded songs, the loved songs or the recently played ones (from the local database), as works
 * by their av id; a check per row (checked: in the album or added). A check is recorded on the page,
 * which sends it at once or with its add button; the shared selector shows it on the other tabs.
 */
public class AlbumSongPage extends BaseFragment implements AlbumCompilePresenter, AlbumCompileView {
    /**
     * Passed to getUserWorksInfo as the page size with page 1, so the MY_WORK tab shows at most
     * one page. The database tabs are not limited by it.
     */
    private static final int PAGE_SIZE = 30;

    private final Logger logger = Logger.createLogger(getClass());
    /**
     * The SongPageType value that works() compares to choose the source. It is also passed to
     * host.onItemChecked and written in the load error log.
     */
    private int type;
    private int sortStyle;
    private int addStyle;
    private AlbumItemHost host;
    private WorksSelector<WorksInfoBean> selector;
    private WorksLoader loader;
    private Subscription loadSubscription;
    /**
     * The same list instance is handed to RowAdapter's constructor, so it is only cleared and
     * refilled, never reassigned, to keep the adapter on the current data.
     */
    private final List<WorksInfoBean> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    /**
     * The listener is added to the selector as soon as the page is built, before any view exists.
     * An event that arrives while rows is empty finds nothing to update.
     */
    public static AlbumSongPage create(int type, int sortStyle, int addStyle, AlbumItemHost host,
                                       WorksSelector<WorksInfoBean> selector, WorksLoader loader) {
        AlbumSongPage page = new AlbumSongPage();
        page.type = type;
        page.sortStyle = sortStyle;
        page.addStyle = addStyle;
        page.host = host;
        page.selector = selector;
        page.loader = loader;
        selector.addListener(page::onWorkSelected);
        return page;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // The page does not start loading on its own: load runs each time the loader calls the
        // registered callback.
        loader.register(this::load);
        return list;
    }

    private void load() {
        // Results are moved to the main thread because showWorks changes the adapter. On error the
        // failure is only logged and the rows keep what they had.
        loadSubscription = works().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showWorks, e -> logger.error(e, "load type " + type));
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending load so a late result does not refresh an adapter whose list view is
        // gone.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        super.onDestroyView();
    }

    private Observable<List<WorksInfoBean>> works() {
        ServiceFactory services = VVApplication.getApplicationLike().getServiceFactory();
        if (type == SongPageType.MY_WORK.getType()) {
            // The logged-in account id is passed as both user ids, so the request asks for the
            // user's own works.
            String userId = services.getServiceProvider(LoginManager.class).getStringLoginAccountID();
            return services.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                    .getUserWorksInfo(userId, userId, 1, PAGE_SIZE, 0).map(AlbumSongPage::fromDynamics);
        }
        DBReader db = services.getServiceProvider(DBReader.class);
        if (type == SongPageType.ALREADY_DOWN.getType()) {
            // Each download's song is collected first so downloads go through the same fromSongs
            // filter as the other database tabs.
            return db.getAllDownloadInfo().map(infos -> {
                List<Song> songs = new ArrayList<>();
                for (DownloadInfo info : infos) {
                    songs.add(info.getSong());
                }
                return fromSongs(songs);
            });
        }
        // Any type that is not MY_WORK, ALREADY_DOWN or COLLECT_MUSIC falls through to the
        // recently played songs.
        return (type == SongPageType.COLLECT_MUSIC.getType() ? db.getAllMyLovedSong() : db.getAllRecentlyPlay())
                .map(AlbumSongPage::fromSongs);
    }

    /** The works among the dynamics (those with an av id), by av id, description and cover. */
    public static List<WorksInfoBean> fromDynamics(List<Dynamics> dynamics) {
        List<WorksInfoBean> works = new ArrayList<>();
        if (dynamics != null) {
            for (Dynamics item : dynamics) {
                // Null items and items with an empty av id are skipped because the av id is what
                // identifies a work. For example, three dynamics where one has an empty av id give
                // two works.
                if (item != null && !TextUtils.isEmpty(item.getAVID())) {
                    works.add(work(item.getAVID(), item.getOriginalDescription(), item.getCover()));
                }
            }
        }
        return works;
    }

    private static List<WorksInfoBean> fromSongs(List<Song> songs) {
        List<WorksInfoBean> works = new ArrayList<>();
        if (songs != null) {
            for (Song song : songs) {
                // toNet can answer null, and a null song never calls it; both cases are skipped
                // like an empty av id.
                NetSong net = song == null ? null : song.toNet();
                if (net != null && !TextUtils.isEmpty(net.getAVID())) {
                    works.add(work(net.getAVID(), net.getFileTitle(), net.getCoverUrl()));
                }
            }
        }
        return works;
    }

    public static WorksInfoBean work(String avId, String name, String cover) {
        WorksInfoBean work = new WorksInfoBean();
        work.setAvId(avId);
        work.setName(name);
        work.setCover(cover);
        return work;
    }

    /** The works of this tab (loaded, or handed in), shown checked when they are in the album. */
    public void showWorks(List<WorksInfoBean> works) {
        rows.clear();
        if (works != null) {
            rows.addAll(works);
        }
        refreshData();
    }

    @Override
    public void refreshData() {
        for (WorksInfoBean work : rows) {
            // The select id is parsed as a long key into the host's added flags, and a missing key
            // reads as false. Selected is set to the same value, so every refresh resets any check
            // not reflected in those flags.
            boolean added = host.getAddedFlags().get(Long.parseLong(work.getSelectId()), false);
            work.setAdded(added);
            work.setSelected(added);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setAddStyle(int addStyle) {
        this.addStyle = addStyle;
    }

    /**
     * Called through the selector for a check made on any tab. It copies the selected and added
     * state to every other row object with the same select id and redraws those rows. The object
     * that was clicked is skipped because it already holds the state.
     */
    private void onWorkSelected(int index, WorksInfoBean work) {
        for (int i = 0; i < rows.size(); i++) {
            WorksInfoBean row = rows.get(i);
            if (row != work && TextUtils.equals(row.getSelectId(), work.getSelectId())) {
                row.setSelected(work.isSelected());
                row.setAdded(work.isAdded());
                adapter.notifyItemChanged(i);
            }
        }
    }

    private class RowAdapter extends CheckRowAdapter<WorksInfoBean> {
        RowAdapter() {
            super(rows);
        }

        @Override
        protected CharSequence titleOf(WorksInfoBean work) {
            // Rows with an empty name fall back to the av id as their title.
            return TextUtils.isEmpty(work.getName()) ? work.getAvId() : work.getName();
        }

        @Override
        protected void onRowClicked(CheckBox row, WorksInfoBean work, int position) {
            // row.isChecked() is the box's state after the click. The host also receives the tab
            // type, the position and this adapter's notifyItemChanged so it can redraw the row
            // later.
            AlbumItemCheckHelper.record(host, work, row.isChecked());
            host.onItemChecked(work, row.isChecked(), type, position, this::notifyItemChanged);
        }
    }
}
