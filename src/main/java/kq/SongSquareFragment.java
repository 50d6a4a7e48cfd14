/*
 * Lists rooms for the song square. A list owned here backs the adapter, the karaoke room presenter
 * fills it through showRooms, and a tap on a row asks the presenter to enter that room. The
 * presenter reaches this page only through setPresenter; banner and refresh-finish callbacks are
 * ignored.
 */
package kq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.KaraokeRoom;
import com.vv51.mvbox.repository.entities.SpaceADBean;

import java.util.ArrayList;
import java.util.List;

import karaoke.KaraokeRoomAdapter;
import karaoke.KaraokeRoomPresenter;
import karaoke.KaraokeRoomPresenterImpl;
import karaoke.KaraokeRoomView;

/**
 * The song square's page (SongSquareActivity): the hottest rooms, as the room square
 * (KaraokeRoomActivity) loads them through its presenter; a click on a room enters it. The page has
 * no banner.
 */
public class SongSquareFragment extends Fragment implements KaraokeRoomView {
    /**
     * Handed to the adapter, so showRooms updates it in place rather than replacing it.
     */
    private final List<KaraokeRoom> rooms = new ArrayList<>();
    private KaraokeRoomPresenter presenter;
    private KaraokeRoomAdapter roomAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_song_square, container, false);
        ListView listView = root.findViewById(R.id.lv_song_square_rooms);
        roomAdapter = new KaraokeRoomAdapter(requireContext(), rooms);
        // The room id arrives as a long and is narrowed to int for enterRoom.
        roomAdapter.setOnItemClickListener((position, roomId) -> presenter.enterRoom((int) roomId));
        listView.setAdapter(roomAdapter);
        // The new presenter is not kept here; presenter.start below works only if the presenter
        // has been handed over through setPresenter by now.
        new KaraokeRoomPresenterImpl((BaseFragmentActivity) requireActivity(), this);
        presenter.start();
        return root;
    }

    @Override
    public void setPresenter(KaraokeRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRooms(List<KaraokeRoom> list) {
        // A null list leaves the rows as they were; an empty one clears them.
        if (list != null) {
            rooms.clear();
            rooms.addAll(list);
            roomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBanner(List<SpaceADBean> spaceADBeens) {
    }

    @Override
    public void finishRefresh() {
    }
}
