/*
 * Holds the selected line's root row, flag image and name text, supplied already found through the
 * public constructor. No lookup or inflation happens here, and getRoot just returns the row.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The selected line's row (fragment_country_speed): the country flag and the line's name. */
public final class FragmentCountrySpeedBinding implements ViewBinding {

    /**
     * Public, so callers may read the root directly as well as through getRoot.
     */
    public final RelativeLayout rootView;
    public final ImageView ivCountry;
    public final TextView tvName;

    public FragmentCountrySpeedBinding(RelativeLayout rootView, ImageView ivCountry, TextView tvName) {
        this.rootView = rootView;
        this.ivCountry = ivCountry;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
