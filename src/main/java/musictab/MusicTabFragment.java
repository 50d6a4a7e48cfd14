/*
 * Shows one list of songs as a page: the subclass says where its songs come from, and the page
 * fills the shared rows with them once its view exists. A subclass's factory calls init before the
 * fragment is shown. The adapter is handed the same dataList it later reads, so showSongs only
 * refills that list and notifies. A failed request and a page with no source are both shown as an
 * empty list with the empty prompt. The request is cancelled when the view goes, and it runs again
 * each time the view is made.
 */
package musictab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListAdapter;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A page of the music tab's "mine" part (favourites, history, song lists, works, cache): its songs
 * in the global list's rows (GlobalSongListAdapter), loaded when the page is made; a tapped row
 * goes to the listener the page was made with. Pages say where their songs come from.
 */
public abstract class MusicTabFragment extends Fragment {

    /** How many songs a page asks for. */
    protected static final int PAGE_SIZE = 50;

    /**
     * Owned here and shared with the adapter through init, so it is cleared and refilled in place,
     * never replaced; getDataList hands out this same live list.
     */
    private final List<GlobalSongItem> dataList = new ArrayList<>();
    private final GlobalSongListAdapter adapter = new GlobalSongListAdapter();
    private TextView emptyView;
    private Subscription subscription;
    protected int tabType;

    /**
     * Must run before the view is created, because onCreateView attaches the adapter that this
     * configures; the tab type is only stored for subclasses.
     */
    protected void init(GlobalSongListAdapter.IOnClickItemListener listener, int tabType, SongFromType fromType) {
        this.tabType = tabType;
        adapter.setOnClickItemListener(listener);
        adapter.setSongFromType(fromType);
        adapter.setSongs(dataList);
    }

    /** The page's songs, or null when the page has no source for them. */
    @Nullable
    protected abstract Observable<List<Song>> requestSongs();

    /**
     * Reaches the http data source through the application's service factory on each call; nothing
     * is cached.
     */
    protected static DataSourceHttpApi api() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    public List<GlobalSongItem> getDataList() {
        return dataList;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_tab_page, container, false);
        RecyclerView list = view.findViewById(R.id.rv_music_tab_page);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.tv_music_tab_page_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after onCreateView has set emptyView, so the first result can show
        // or hide the prompt.
        load();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a late answer from refilling the list after the view is gone; a new
        // view will load again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    private void load() {
        Observable<List<Song>> request = requestSongs();
        if (request == null) {
            showSongs(new ArrayList<>());
            return;
        }
        // Results are moved to the main thread because showSongs touches the adapter and the empty
        // view.
        subscription = request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Song>>() {
                    @Override
                    public void call(List<Song> songs) {
                        showSongs(songs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error gives the same result as an empty answer: no rows, with the
                        // empty prompt shown.
                        showSongs(new ArrayList<>());
                    }
                });
    }

    private void showSongs(List<Song> songs) {
        dataList.clear();
        for (Song song : songs) {
            // Null entries are dropped: for 3 songs with one null, 2 rows are shown and the prompt
            // is hidden.
            if (song != null) {
                dataList.add(new GlobalSongItem(song, GlobalSongListManager.getInstance()));
            }
        }
        adapter.notifyDataSetChanged();
        // findViewById can give null when the layout has no prompt view, and then only the list is
        // updated.
        if (emptyView != null) {
            emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
