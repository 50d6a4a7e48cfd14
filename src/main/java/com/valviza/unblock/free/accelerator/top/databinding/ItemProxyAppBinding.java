/*
 * Carries a row's root layout, icon, enter text and name text as given to its public constructor,
 * with no view lookup of its own. getRoot returns the root field.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The start-app row's views (item_start_app_list) as AppInfoAdapter binds them: icon, enter, name. */
public final class ItemProxyAppBinding implements ViewBinding {

    /**
     * Named root rather than rootView; getRoot returns it.
     */
    public final RelativeLayout root;
    public final ImageView ivIcon;
    public final TextView tvEnter;
    public final TextView tvName;

    public ItemProxyAppBinding(RelativeLayout root, ImageView ivIcon, TextView tvEnter, TextView tvName) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvEnter = tvEnter;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
