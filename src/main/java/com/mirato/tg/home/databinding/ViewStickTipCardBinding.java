/*
 * Binds a tip card layout whose root is a RelativeLayout holding two TextViews. inflate builds the
 * tree from the layout resource. bind then looks up both texts by id and throws with the missing
 * view's resource name if either is absent.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ViewStickTipCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself into this field, so it has no
   * id of its own to look up.
   */
  @NonNull
  public final RelativeLayout suggestView;

  @NonNull
  public final TextView tvOlder;

  @NonNull
  public final TextView tvSuggest;

  private ViewStickTipCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout suggestView, @NonNull TextView tvOlder,
      @NonNull TextView tvSuggest) {
    this.rootView = rootView;
    this.suggestView = suggestView;
    this.tvOlder = tvOlder;
    this.tvSuggest = tvSuggest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickTipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout params. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_stick_tip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickTipCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any id lookup
      // runs.
      RelativeLayout suggestView = (RelativeLayout) rootView;

      id = R.id.tv_older;
      TextView tvOlder = ViewBindings.findChildViewById(rootView, id);
      if (tvOlder == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      return new ViewStickTipCardBinding((RelativeLayout) rootView, suggestView, tvOlder,
          tvSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
