package com.vv51.mvbox.chatroom.create;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragment;

/** The shooting part of the creator page, put in its record container. */
public class BeautyShapeItem extends BaseFragment {

    public static BeautyShapeItem newInstance(boolean fromCreator, Bundle extras, boolean showBeauty) {
        BeautyShapeItem fragment = new BeautyShapeItem();
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putBoolean("fromCreator", fromCreator);
        args.putBoolean("showBeauty", showBeauty);
        fragment.setArguments(args);
        return fragment;
    }
}
