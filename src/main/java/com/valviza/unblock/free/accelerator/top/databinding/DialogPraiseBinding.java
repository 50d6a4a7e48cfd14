/*
 * Wraps the dialog_praise layout: a FrameLayout root holding a LinearLayout, a RatingBar and two
 * TextViews found by id. The inflate overloads produce the view tree and delegate to bind, which
 * also serves trees inflated elsewhere. bind checks the four children in order and throws at the
 * first one that is absent; otherwise it returns the filled holder.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class DialogPraiseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a FrameLayout, because bind casts the given view to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvPraiseCancel;

  @NonNull
  public final TextView tvPraiseStart;

  private DialogPraiseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull RatingBar ratingBar, @NonNull TextView tvPraiseCancel,
      @NonNull TextView tvPraiseStart) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.ratingBar = ratingBar;
    this.tvPraiseCancel = tvPraiseCancel;
    this.tvPraiseStart = tvPraiseStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters, because attaching is left to
    // the addView call below, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPraiseBinding bind(@NonNull View rootView) {
    int id;
    // For example, if rating_bar is missing, the lookup for ll_container has already succeeded, id
    // now holds R.id.rating_bar, and the break skips straight to the throw.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_praise_cancel;
      TextView tvPraiseCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseCancel == null) {
        break missingId;
      }

      id = R.id.tv_praise_start;
      TextView tvPraiseStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseStart == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child was found, so a wrong root class
      // surfaces as ClassCastException rather than as a missing id.
      return new DialogPraiseBinding((FrameLayout) rootView, llContainer, ratingBar,
          tvPraiseCancel, tvPraiseStart);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
