package homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.KaraokeRoom;

import java.util.ArrayList;
import java.util.List;

import karaoke.KaraokeRoomAdapter;
import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A page of the home pager that lists rooms from the server the way the room square does (the
 * square's rows: cover, name, online count); a tap on a row opens what the page opens for it.
 */
public abstract class RoomListTable<T> extends PicsTable {
    private final Logger log = Logger.create(getClass());
    private final List<T> items = new ArrayList<>();
    private final List<KaraokeRoom> rooms = new ArrayList<>();
    private KaraokeRoomAdapter adapter;

    /** The page's list request. */
    protected abstract Observable<List<T>> load(DataSourceHttpApi api);

    /** An item as a row of the room square. */
    protected abstract KaraokeRoom toRow(T item);

    /** A tap on the item's row. */
    protected abstract void open(BaseFragmentActivity activity, T item);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_song_square, container, false);
        ListView list = root.findViewById(R.id.lv_song_square_rooms);
        adapter = new KaraokeRoomAdapter(inflater.getContext(), rooms);
        adapter.setOnItemClickListener((position, roomId) -> open((BaseFragmentActivity) requireActivity(), items.get(position)));
        list.setAdapter(adapter);
        refresh(false);
        return root;
    }

    @Override
    public void refresh(boolean refreshWithHeader) {
        if (adapter == null) {
            return;
        }
        load(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> log.error(Logger.getStackTrace(e)));
    }

    private void show(List<T> list) {
        items.clear();
        rooms.clear();
        if (list != null) {
            for (T item : list) {
                items.add(item);
                rooms.add(toRow(item));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
