package com.vv51.mvbox.player.discoverplayer.comment.view;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;

/** Asks to confirm sharing a comment; confirming hands the listener this dialog. */
public class BeautyShapeItem extends ActionDialog {

    public BeautyShapeItem(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected int getMessage() {
        return R.string.menu_share;
    }
}
