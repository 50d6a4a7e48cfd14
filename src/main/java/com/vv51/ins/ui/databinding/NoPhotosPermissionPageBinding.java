/*
 * Binds the no_photos_permission_page layout to typed fields. inflate builds the view tree and
 * hands it to bind, which finds each required child by ID and returns a binding that holds them.
 * The root must be a LinearLayout and is exposed both by getRoot and as noPermissionLayout. If any
 * child is absent, bind stops at the first missing one and throws NullPointerException naming its
 * resource, so a partly filled binding is never returned.
 */
package com.vv51.ins.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public final class NoPhotosPermissionPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout noPermissionLayout;

    @NonNull
    public final TextView noPermissionSubtitleTv;

    @NonNull
    public final TextView noPermissionTitleTv;

    @NonNull
    public final TextView requestPermissionTv;

    @NonNull
    public final TitleBar titleBar;

    private NoPhotosPermissionPageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout noPermissionLayout, @NonNull TextView noPermissionSubtitleTv,
            @NonNull TextView noPermissionTitleTv, @NonNull TextView requestPermissionTv,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.noPermissionLayout = noPermissionLayout;
        this.noPermissionSubtitleTv = noPermissionSubtitleTv;
        this.noPermissionTitleTv = noPermissionTitleTv;
        this.requestPermissionTv = requestPermissionTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoPhotosPermissionPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes, since it has no
        // container to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoPhotosPermissionPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false and handled below; parent is still given so the
        // inflater can build layout params for the root.
        View root = inflater.inflate(R.layout.no_photos_permission_page, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoPhotosPermissionPageBinding bind(@NonNull View rootView) {
        // The root itself serves as noPermissionLayout; a root of any other type throws
        // ClassCastException here, before any lookup.
        LinearLayout noPermissionLayout = (LinearLayout) rootView;

        // id always holds the ID being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each break leaves this labelled block and skips the constructor call. The lookups run in
        // order, so only the first absent view is reported.
        missingId: {
            id = R.id.no_permission_subtitle_tv;
            TextView noPermissionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionSubtitleTv == null) {
                break missingId;
            }

            id = R.id.no_permission_title_tv;
            TextView noPermissionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (noPermissionTitleTv == null) {
                break missingId;
            }

            id = R.id.request_permission_tv;
            TextView requestPermissionTv = ViewBindings.findChildViewById(rootView, id);
            if (requestPermissionTv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new NoPhotosPermissionPageBinding((LinearLayout) rootView, noPermissionLayout,
                    noPermissionSubtitleTv, noPermissionTitleTv, requestPermissionTv, titleBar);
        }
        // getResourceName returns package:type/name, so a missing title bar gives a message ending
        // in id/title_bar after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
