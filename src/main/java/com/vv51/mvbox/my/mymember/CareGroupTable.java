package com.vv51.mvbox.my.mymember;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The buy-VIP page's account fragment, for the user the VIP is bought for. */
public class CareGroupTable extends Fragment {
    private PlayControlCallback presenter;

    public static CareGroupTable newInstance(long userId) {
        CareGroupTable fragment = new CareGroupTable();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(PlayControlCallback presenter) {
        this.presenter = presenter;
    }
}
