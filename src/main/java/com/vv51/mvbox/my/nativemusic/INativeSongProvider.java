/*
 * Contract for a routing provider that builds a song view and its model for a host activity;
 * `AddToNativeSongActivity` pairs `createSongView` with `createSongModel` through a controller.
 */
package com.vv51.mvbox.my.nativemusic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.BaseFragmentActivity;

import mvp.ChorusCallback;
import viewaction.ChorusView;

public interface INativeSongProvider extends IProvider {

    @NonNull
    ChorusView createSongView(@NonNull BaseFragmentActivity activity);

    @NonNull
    ChorusCallback createSongModel(@NonNull BaseFragmentActivity activity);

    /**
     * Like `createSongView`, but the caller supplies the container the view goes into.
     */
    @NonNull
    ChorusView createSongViewInContainer(@NonNull BaseFragmentActivity activity, @NonNull ViewGroup container);

}
