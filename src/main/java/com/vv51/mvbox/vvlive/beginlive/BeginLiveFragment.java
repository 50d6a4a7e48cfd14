package com.vv51.mvbox.vvlive.beginlive;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;

/**
 * One page of BeginLiveActivity (video or radio live): keeps the page's live type, its cover, its
 * title and whether shopping is on, as the activity sets them.
 */
public class BeginLiveFragment extends Fragment {
    private LiveTypeInfo liveTypeInfo;
    private String title;
    private boolean shoppingEnabled;

    public static BeginLiveFragment newInstance(LiveTypeInfo liveTypeInfo) {
        BeginLiveFragment fragment = new BeginLiveFragment();
        fragment.liveTypeInfo = liveTypeInfo;
        return fragment;
    }

    public void setCoverUrl(String url) {
        liveTypeInfo.setCoverImgUrl(url);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShoppingEnabled(boolean enabled) {
        shoppingEnabled = enabled;
    }

    public boolean isShoppingEnabled() {
        return shoppingEnabled;
    }
}
