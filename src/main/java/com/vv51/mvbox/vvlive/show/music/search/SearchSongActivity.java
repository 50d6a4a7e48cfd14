/*
 * Screen for searching songs in the music library. A head fragment with the input and a result
 * fragment sit in two containers and are tied together by a SearchSongPresenter, which is started
 * again on every resume. The activity does not restore itself; when recreated from saved state it
 * closes instead.
 */
package com.vv51.mvbox.vvlive.show.music.search;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.BaseFragmentActivity;

import com.vv51.mvbox.R;

import fragments.FragmentUtils;

import searchsong.SearchHeadFragment;
import searchsong.SearchResultFragment;
import searchsong.SearchSongPresenter;

public class SearchSongActivity extends BaseFragmentActivity {

    private SearchHeadFragment headFragment;

    private SearchSongPresenter presenter;

    @Override
    public String pageName() {
        return "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new touch anywhere on the screen first hides the keyboard, and then the event is
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            headFragment.hideSoftInput();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation from saved state the activity finishes at once instead of rebuilding its
        // fragments and presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_search);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Each fragment is looked up by its container first, so an existing instance is reused and
        // only a missing one is created and added.
        SearchResultFragment searchSongFragment = (SearchResultFragment) supportFragmentManager.findFragmentById(R.id.fl_content);
        if (searchSongFragment == null) {
            searchSongFragment = SearchResultFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), searchSongFragment, R.id.fl_content);
        }
        headFragment = (SearchHeadFragment) supportFragmentManager.findFragmentById(R.id.fl_head_content);

        if (headFragment == null) {
            headFragment = SearchHeadFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), headFragment, R.id.fl_head_content);
        }
        presenter = new SearchSongPresenter(this, headFragment, searchSongFragment, "musicLib");
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }
}
