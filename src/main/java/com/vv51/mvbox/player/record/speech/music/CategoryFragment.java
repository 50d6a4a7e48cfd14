/*
 * One tab page listing the music of a single server category, asked for as page 1 with 20 items,
 * with the category's name reported as the choice's source.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.os.Bundle;

import java.util.List;

import rx.Observable;

/** A server category's music (querySpeechSongByCategory, the first 20: the page size is a guess). */
public class CategoryFragment extends MusicListFragment {

    public static CategoryFragment newInstance(long categoryId, String name) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<List<SpeechMusicModel>> query() {
        // The id comes from the arguments set in newInstance; any further items beyond the first
        // 20 are not requested.
        return SpeechMusicHelper.http().querySpeechSongByCategory(requireArguments().getLong("categoryId"), 1, 20)
                .map(rsp -> rsp.getSpeechSongList());
    }

    @Override
    protected String source() {
        return requireArguments().getString("name");
    }
}
