package com.vv51.mvbox.player.worksplayer.views;

import android.app.Activity;
import android.view.View;

import playercontract.PlayerPresenter;

/** The works player's info part (ll_works_player_info), bound to the screen's presenter. */
public class WorksInfoView {

    private final Activity activity;
    private final View root;
    private PlayerPresenter presenter;

    public WorksInfoView(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }
}
