/*
 * Binds a tip card layout made of a RelativeLayout root and two TextViews. The inflate methods
 * create the tree from the resource and pass its root to bind. bind resolves the two texts by id
 * and throws, naming the resource, on the first one absent.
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

public final class ViewSuggestTipCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the root view itself, cast in bind, so it and getRoot return one instance and
   * no child lookup is done for it.
   */
  @NonNull
  public final RelativeLayout suggestView;

  @NonNull
  public final TextView tvOlder;

  @NonNull
  public final TextView tvSuggest;

  private ViewSuggestTipCardBinding(@NonNull RelativeLayout rootView,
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
  public static ViewSuggestTipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then attached only if attachToParent is true. Calling it
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_suggest_tip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestTipCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast directly and must be a RelativeLayout, or a ClassCastException occurs
      // before tv_older is checked.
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

      return new ViewSuggestTipCardBinding((RelativeLayout) rootView, suggestView, tvOlder,
          tvSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
