package com.vv51.mvbox.player.record.speech.music;

import android.text.TextUtils;

import java.util.List;

import rx.Observable;

/** The speech music search: the music the screen's keyword finds (searchSpeechSong, the first 20). */
public class SearchFragment extends MusicListFragment {

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected Observable<List<SpeechMusicModel>> query() {
        String keyword = ((SpeechChooseMusicActivity) requireActivity()).getSearchKeyword();
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        return SpeechMusicHelper.http().searchSpeechSong(keyword, 1, 20).map(rsp -> rsp.getSpeechSongList());
    }

    @Override
    protected String source() {
        return "search";
    }

    /** A new search starts empty. */
    public void resetSearch() {
        if (adapter != null) {
            adapter.setModels(null);
        }
    }
}
