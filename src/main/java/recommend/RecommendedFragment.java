package recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.musicbox.space.SongRowAdapter;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.MusicBoxListRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The music tab's first page: the music box's new songs (getMusicBoxNewMusicList, 20 rows from the
 * number already shown, more while a full page comes back); a song plays when tapped. What else the
 * page showed is not in the tree.
 */
public class RecommendedFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private SongRowAdapter adapter;
    private boolean hasMore = true;
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_recommended, container, false);
        ListView listView = view.findViewById(R.id.lv_recommended_songs);
        listView.setEmptyView(view.findViewById(R.id.tv_recommended_empty));
        adapter = new SongRowAdapter(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) ->
                MediaPlayerUtil.play(requireContext(), adapter.getItem(position)));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadSongs();
                }
            }
        });
        loadSongs();
        return view;
    }

    private void loadSongs() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        DataSourceHttpApi api = (DataSourceHttpApi) VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        api.getMusicBoxNewMusicList(adapter.getCount(), PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MusicBoxListRsp>() {
                    @Override
                    public void call(MusicBoxListRsp rsp) {
                        loading = false;
                        hasMore = rsp.getSongs() != null && rsp.getSongs().size() >= PAGE_SIZE;
                        if (rsp.getSongs() != null && isAdded()) {
                            adapter.addSongs(rsp.getSongs());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        hasMore = false;
                    }
                });
    }
}
