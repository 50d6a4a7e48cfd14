/*
 * Binds the tips_style_toast_layout view tree, whose root must be a LinearLayout, to one image
 * view and three text views. It uses the same four IDs and field names as SnackbarLayoutBinding
 * but inflates its own layout. inflate builds the tree and passes it to bind, which checks
 * iv_snackbar, tv_action, tv_snackbar and tv_snackbar_subtitle in order. bind returns a binding
 * only when all four are found, and otherwise throws NullPointerException naming the first missing
 * ID.
 */
package com.vv51.ins.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class TipsStyleToastLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSnackbar;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final AppCompatTextView tvSnackbar;

    @NonNull
    public final AppCompatTextView tvSnackbarSubtitle;

    private TipsStyleToastLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSnackbar, @NonNull AppCompatTextView tvAction,
            @NonNull AppCompatTextView tvSnackbar,
            @NonNull AppCompatTextView tvSnackbarSubtitle) {
        this.rootView = rootView;
        this.ivSnackbar = ivSnackbar;
        this.tvAction = tvAction;
        this.tvSnackbar = tvSnackbar;
        this.tvSnackbarSubtitle = tvSnackbarSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipsStyleToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped, because no container can
        // build its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipsStyleToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind runs on the layout's own root; the view is
        // attached below only on request.
        View root = inflater.inflate(R.layout.tips_style_toast_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipsStyleToastLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so after a break it identifies the missing view.
        int id;
        // Breaking out skips the constructor. For example, if only tv_snackbar_subtitle is absent,
        // the first three lookups pass and id ends at R.id.tv_snackbar_subtitle.
        missingId: {
            id = R.id.iv_snackbar;
            ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
            if (ivSnackbar == null) {
                break missingId;
            }

            id = R.id.tv_action;
            AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_snackbar;
            AppCompatTextView tvSnackbar = ViewBindings.findChildViewById(rootView, id);
            if (tvSnackbar == null) {
                break missingId;
            }

            id = R.id.tv_snackbar_subtitle;
            AppCompatTextView tvSnackbarSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSnackbarSubtitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup succeeds, so a root of another
            // type throws ClassCastException here.
            return new TipsStyleToastLayoutBinding((LinearLayout) rootView, ivSnackbar, tvAction,
                    tvSnackbar, tvSnackbarSubtitle);
        }
        // Builds the message from the package:type/name form returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
