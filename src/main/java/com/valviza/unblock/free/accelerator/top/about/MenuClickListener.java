/*
 * Handles a tap by starting the line-list activity at page 0, building the intent from the host
 * fragment's context as it is at tap time rather than at construction.
 */
package com.valviza.unblock.free.accelerator.top.about;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.main.startegy.countryspeed.CountryRoadsActivity;

/** The menu's line row (kind 3): the line list (CountryRoadsActivity) at its first page. */
public final class MenuClickListener implements View.OnClickListener {

    private final Fragment fragment;
    private final int kind;

    public MenuClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        // getContext is null once the fragment is detached from its host, and the tap then does
        // nothing instead of crashing.
        if (context != null) {
            context.startActivity(CountryRoadsActivity.getIntent(context, 0));
        }
    }
}
