/*
 * Binds the indicator layout, keeping only its root as a plain View with no children looked up and
 * no cast, so any inflated root type is accepted.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vv51.mvbox.R;

public final class ViewPostIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewPostIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so the layout params fit that parent; the view is attached only
    // by addView when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPostIndicatorBinding(rootView);
  }
}
