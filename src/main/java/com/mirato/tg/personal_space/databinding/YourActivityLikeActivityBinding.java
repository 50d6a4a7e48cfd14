/*
 * Binds the views of the your_activity_like_activity layout to typed fields, so callers reach them
 * without repeated lookups. Callers either call inflate, which builds the view tree and passes its
 * root to bind, or call bind directly on a tree they already have. bind checks that every required
 * child exists and throws if one is missing. The list view, error container, refresh layout and
 * title bar are children found by id, while myLikePostRootView is the root itself.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.base.ui.titlebar.TitleBar;

public final class YourActivityLikeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myLikePostErrorContainer;

  @NonNull
  public final RecyclerView myLikePostListView;

  /**
   * Same object as rootView, because bind fills this field by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout myLikePostRootView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleBar titleBar;

  private YourActivityLikeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myLikePostErrorContainer, @NonNull RecyclerView myLikePostListView,
      @NonNull LinearLayout myLikePostRootView, @NonNull SmartRefreshLayout srl,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.myLikePostErrorContainer = myLikePostErrorContainer;
    this.myLikePostListView = myLikePostListView;
    this.myLikePostRootView = myLikePostRootView;
    this.srl = srl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourActivityLikeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourActivityLikeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so a given parent only supplies
    // layout params and the root is added at most once, in the next step.
    View root = inflater.inflate(R.layout.your_activity_like_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourActivityLikeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id naming the first
    // missing view in this order.
    missingId: {
      id = R.id.my_like_post_error_container;
      LinearLayout myLikePostErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLikePostErrorContainer == null) {
        break missingId;
      }

      id = R.id.my_like_post_list_view;
      RecyclerView myLikePostListView = ViewBindings.findChildViewById(rootView, id);
      if (myLikePostListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that happens
      // before the srl and title_bar checks run.
      LinearLayout myLikePostRootView = (LinearLayout) rootView;

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new YourActivityLikeActivityBinding((LinearLayout) rootView,
          myLikePostErrorContainer, myLikePostListView, myLikePostRootView, srl, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
