package wv;

import android.content.Intent;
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
 * A tab of the local songs page: the local song list (DBReader.getAllNativeSongs) shown as rows
 * that the tab makes of it (songs, singers or albums); a tapped row goes to {@link #onRowClick}.
 */
public abstract class NativeSongListFragment extends Fragment {

    protected final Logger log = Logger.getLogger(getClass());
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Subscription loading;

    /** The rows' texts for these songs; the tab keeps what a row stands for. */
    protected abstract List<String> makeRows(List<Song> songs);

    protected abstract void onRowClick(int position);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DBReader reader = ((BaseFragmentActivity) requireActivity()).getServiceProvider(DBReader.class);
        if (reader == null) {
            return;
        }
        loading = reader.getAllNativeSongs().first().observeOn(AndroidSchedulers.mainThread())
                .subscribe(songs -> {
                    rows.clear();
                    rows.addAll(makeRows(songs == null ? new ArrayList<>() : songs));
                    adapter.notifyDataSetChanged();
                }, e -> log.error(e, "getAllNativeSongs"));
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.unsubscribe();
        }
        super.onDestroyView();
    }

    /** Opens the local songs page of one singer or album (by class name: it may not be in the program). */
    protected void openSongsPage(String className, String key, String value) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            log.error("%s not in the program", className);
            return;
        }
        startActivity(new Intent().setClassName(requireContext(), className).putExtra(key, value));
    }

    /** The distinct non-empty values, in the order first met. */
    protected static List<String> distinct(List<String> values) {
        List<String> out = new ArrayList<>();
        for (String value : values) {
            if (value != null && !value.isEmpty() && !out.contains(value)) {
                out.add(value);
            }
        }
        return out;
    }
}
