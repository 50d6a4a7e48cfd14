package importmusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The local song list of the import page (tag {@link #TAG}): each song of the local list
 * (DBReader.getAllNativeSongs) as "title - singer". Read again when the page is back on top of the
 * back stack, as songs may have been imported meanwhile.
 */
public class LocalMusicListFragment extends Fragment {
    public static final String TAG = "LocalMusicListFragment";

    private final Logger logger = Logger.createLogger(getClass());
    private ArrayAdapter<String> adapter;
    private Subscription loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    /** The page is on top again: its list is read again. */
    public void onResumeFromBackStack() {
        load();
    }

    private void load() {
        if (adapter == null || !(getActivity() instanceof BaseFragmentActivity)) {
            return;
        }
        DBReader reader = ((BaseFragmentActivity) getActivity()).getServiceProvider(DBReader.class);
        if (reader == null) {
            return;
        }
        stopLoading();
        loading = reader.getAllNativeSongs().observeOn(AndroidSchedulers.mainThread()).subscribe(this::show,
                e -> logger.error(e, "getAllNativeSongs"));
    }

    private void show(List<Song> songs) {
        adapter.clear();
        if (songs != null) {
            for (Song song : songs) {
                adapter.add(song.getFileTitle() + " - " + song.getSinger());
            }
        }
    }

    private void stopLoading() {
        if (loading != null) {
            loading.unsubscribe();
            loading = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLoading();
        adapter = null;
    }
}
