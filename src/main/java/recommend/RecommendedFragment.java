/*
 * Loads new songs into a list page by page and plays a song when its row is tapped. The pager asks
 * for each page starting at the adapter's current row count, and each page it gets back is
 * appended to the same adapter. Because the request reads the adapter, the adapter must be created
 * before the first load. Scrolling so that the last row is visible asks the pager for more.
 */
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
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.musicbox.space.SongListPager;
import com.vv51.mvbox.musicbox.space.SongRowAdapter;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.MusicBoxListRsp;

import rx.Observable;

/**
 * The music tab's first page: the music box's new songs (getMusicBoxNewMusicList, 20 rows from the
 * number already shown, more while a full page comes back); a song plays when tapped. What else the
 * page showed is not in the tree.
 */
public class RecommendedFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private SongRowAdapter adapter;
    /**
     * The offset sent is the number of rows already shown. After two full pages of 20, the next
     * request asks for 20 songs starting at 40.
     */
    private final SongListPager<MusicBoxListRsp> pager = new SongListPager<MusicBoxListRsp>(PAGE_SIZE) {
        @Override
        protected Observable<MusicBoxListRsp> requestPage(HttpApi api) {
            return ((DataSourceHttpApi) api).getMusicBoxNewMusicList(adapter.getCount(), PAGE_SIZE);
        }

        @Override
        protected int onPage(MusicBoxListRsp rsp) {
            // A response without a song list counts as a page of 0 rows.
            if (rsp.getSongs() == null) {
                return 0;
            }
            // Once the fragment is detached, no rows are added, but the page's size is still
            // returned to the pager.
            if (isAdded()) {
                adapter.addSongs(rsp.getSongs());
            }
            return rsp.getSongs().size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_recommended, container, false);
        ListView listView = view.findViewById(R.id.lv_recommended_songs);
        listView.setEmptyView(view.findViewById(R.id.tv_recommended_empty));
        // The adapter must exist before loadSongs below, because requestPage reads
        // adapter.getCount().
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
                // With total 0 nothing is loaded, so an empty list does not request on every
                // scroll callback. With first 15, visible 5 and total 20, 15 + 5 >= 20, so a load
                // starts.
                if (total > 0 && first + visible >= total) {
                    loadSongs();
                }
            }
        });
        // This is the first page; the adapter is empty, so it is requested from offset 0.
        loadSongs();
        return view;
    }

    private void loadSongs() {
        pager.loadMore();
    }
}
