/*
 * Routing-provider contract: callers give it a play-control callback, then ask it to show the
 * search result fragment through a FragmentManager.
 */
package com.vv51.mvbox.musicbox.search.result;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

import searchresult.PlayControlCallback;

public interface ISearchResultProvider extends IProvider {
    void setSearchCallback(PlayControlCallback callback);
    void showResultFragment(FragmentManager fragmentManager);
}
