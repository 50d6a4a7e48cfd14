/*
 * Binds the titlebar_layout view tree, whose root must be a ConstraintLayout, to eight children:
 * three FrameLayout containers, two ImageViews and three TextViews. inflate builds the tree and
 * passes it to bind, which looks up the end views, then the start views, then the title views. The
 * binding is created only when all eight lookups succeed; the first missing ID stops the search
 * and is reported in a NullPointerException. getRoot returns the ConstraintLayout itself, so
 * callers add or place the title bar through that view.
 */
package com.vv51.ins.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class TitlebarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout endContainer;

    @NonNull
    public final ImageView endIv;

    @NonNull
    public final TextView endTv;

    @NonNull
    public final FrameLayout startContainer;

    @NonNull
    public final ImageView startIv;

    @NonNull
    public final TextView startTv;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final TextView titleTv;

    private TitlebarLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout endContainer, @NonNull ImageView endIv, @NonNull TextView endTv,
            @NonNull FrameLayout startContainer, @NonNull ImageView startIv,
            @NonNull TextView startTv, @NonNull FrameLayout titleContainer,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.endContainer = endContainer;
        this.endIv = endIv;
        this.endTv = endTv;
        this.startContainer = startContainer;
        this.startIv = startIv;
        this.startTv = startTv;
        this.titleContainer = titleContainer;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent makes the inflater ignore the root's layout_ attributes, because it
        // has no container type to build layout params for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's layout params; attaching is
        // left to the check below so that bind still sees the layout's own root.
        View root = inflater.inflate(R.layout.titlebar_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitlebarLayoutBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so the error path can name it after a
        // break.
        int id;
        // Lookups run end, start, then title. If both end_iv and title_tv are missing, the
        // exception names end_iv, because its break happens first and the later lookups never run.
        missingId: {
            id = R.id.end_container;
            FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.end_iv;
            ImageView endIv = ViewBindings.findChildViewById(rootView, id);
            if (endIv == null) {
                break missingId;
            }

            id = R.id.end_tv;
            TextView endTv = ViewBindings.findChildViewById(rootView, id);
            if (endTv == null) {
                break missingId;
            }

            id = R.id.start_container;
            FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
            if (startContainer == null) {
                break missingId;
            }

            id = R.id.start_iv;
            ImageView startIv = ViewBindings.findChildViewById(rootView, id);
            if (startIv == null) {
                break missingId;
            }

            id = R.id.start_tv;
            TextView startTv = ViewBindings.findChildViewById(rootView, id);
            if (startTv == null) {
                break missingId;
            }

            id = R.id.title_container;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all eight views are found, so a root of
            // another type fails here with ClassCastException, not the missing-view error.
            return new TitlebarLayoutBinding((ConstraintLayout) rootView, endContainer, endIv,
                    endTv, startContainer, startIv, startTv, titleContainer, titleTv);
        }
        // getResourceName yields package:type/name, for example a name ending in id/end_iv, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
