package com.vv51.mvbox.player.record.speech.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import logging.Logger;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/** A list page of the speech music screen: the music its query brings, one row each. */
public abstract class MusicListFragment extends Fragment {

    protected final Logger logger = Logger.createLogger(getClass());
    protected SpeechMusicListAdapter adapter;
    private Subscription loading;

    /** The music this page shows, or null when there is nothing to ask. */
    protected abstract Observable<List<SpeechMusicModel>> query();

    /** The source reported with a choice made on this page. */
    protected abstract String source();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SpeechMusicListAdapter((SpeechChooseMusicActivity) requireActivity(), source());
        list.setAdapter(adapter);
        refreshData();
        return list;
    }

    public void refreshData() {
        Observable<List<SpeechMusicModel>> query = adapter == null ? null : query();
        if (query == null) {
            return;
        }
        if (loading != null) {
            loading.unsubscribe();
        }
        loading = query.observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setModels, e -> logger.error(e, "load " + source()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) {
            loading.unsubscribe();
        }
    }
}
