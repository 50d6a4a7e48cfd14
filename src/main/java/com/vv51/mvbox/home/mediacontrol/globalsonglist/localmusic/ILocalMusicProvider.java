/*
 * Declares an ARouter provider that reports how many views it can show and builds a ChorusCallback
 * view for a host activity.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.BaseFragmentActivity;

import chorus.ChorusCallback;

public interface ILocalMusicProvider extends IProvider {

    /**
     * 获取可显示的view数量
     */
    int getViewNumber();

    /**
     * @param activity 宿主
     */
    @NonNull
    ChorusCallback newView(@NonNull BaseFragmentActivity activity);
}
