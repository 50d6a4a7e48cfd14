/*
 * Shows the picture at a URL in a full-screen dialog over the activity the application reports as
 * current, with Glide loading it into a single ImageView.
 */
package com.vv51.mvbox.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;

/** Shows a comment's expression (a picture or an animated GIF) large over the current page; a tap closes it. */
public final class ExpressionPreviewUtil {

    private ExpressionPreviewUtil() {
    }

    public static void preview(String url) {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        // Nothing opens for an empty URL or without a live current activity, since the dialog
        // needs that activity's window.
        if (TextUtils.isEmpty(url) || activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the picture visible over the page.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Glide loads asynchronously, so the dialog shows first and the picture fills in when it
        // arrives.
        Glide.with(activity).load(url).into(image);
        dialog.show();
    }

    /** An animated expression plays in the same preview. */
    public static void play(String url) {
        preview(url);
    }
}
