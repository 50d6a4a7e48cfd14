package tm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.WorksInfo;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import java.util.List;

/**
 * The list of the second-level discover page: the rows of its {@link DiscoverState} (works for
 * style 5, each with its singer; discover items otherwise, each with its description) in a
 * pull-to-refresh list whose pulls go to the page's listeners. The page tells it when rows came
 * ({@link #notifyDataChanged}) or a load failed.
 */
public class DiscoverFragment extends BaseFragment {

    private DiscoverState discoverState;
    private PullToRefreshForListView refreshList;
    private ArrayAdapter<Object> adapter;

    public static DiscoverFragment newInstance(DiscoverState discoverState) {
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.discoverState = discoverState;
        return fragment;
    }

    public DiscoverState getDiscoverState() {
        return discoverState;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_list, container, false);
        refreshList = view.findViewById(R.id.ptr_discover_list);
        refreshList.setOnHeaderRefreshListener(discoverState.headerRefreshListener);
        refreshList.setOnFooterRefreshListener(discoverState.footerRefreshListener);
        adapter = new ArrayAdapter<Object>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Object item = getItem(position);
                CharSequence name;
                CharSequence description;
                if (item instanceof WorksInfo) {
                    Song song = ((WorksInfo) item).createSong();
                    name = song.getFileTitle();
                    description = song.getSinger();
                } else {
                    name = ((DiscoverItem) item).getName();
                    description = ((DiscoverItem) item).getDescription();
                }
                ((TextView) row.findViewById(android.R.id.text1)).setText(name);
                ((TextView) row.findViewById(android.R.id.text2)).setText(description);
                return row;
            }
        };
        refreshList.getRefreshableView().setAdapter(adapter);
        fillRows();
        return view;
    }

    /** Shows the state's rows again and ends a pull in progress. */
    public void notifyDataChanged() {
        fillRows();
        completeRefresh();
    }

    /** A pull down started: the rows come anew. */
    public void onPullDownRefresh() {
        refreshList.setCanNotFootRefresh(false);
    }

    /** A pull up started: the next page comes. */
    public void onPullUpLoad() {
    }

    public void onLoadFailed() {
        completeRefresh();
    }

    /** The rows shown. */
    public int getRowCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void fillRows() {
        if (adapter == null) {
            return;
        }
        List<?> rows = discoverState.style == 5 ? discoverState.worksInfos : discoverState.discoverItems;
        adapter.clear();
        if (rows != null) {
            adapter.addAll(rows);
        }
    }

    private void completeRefresh() {
        if (refreshList != null) {
            refreshList.onHeaderRefreshComplete();
            refreshList.onFooterRefreshComplete();
        }
    }
}
