/*
 * Exposes the feed layout's FrameLayout root plus four children: a TextView, a RelativeLayout, a
 * RecyclerView and a SmartRefreshLayout. Callers get it through inflate, which always hands the
 * freshly inflated tree to bind, or call bind directly on a tree inflated elsewhere. Either way,
 * every field is non-null, or construction fails with a NullPointerException naming the first
 * missing id.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.vv51.mvbox.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout homeEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFeedBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmButton,
      @NonNull RelativeLayout homeEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.homeEmptyView = homeEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, when asked, happens next via
    // addView, so the value returned is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is confirm_button, home_empty_view, recyclerView, refreshLayout. If two
    // views are missing, only the earlier one is reported.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.home_empty_view;
      RelativeLayout homeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view with this id that is not a SmartRefreshLayout throws ClassCastException here
      // instead of reaching the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentFeedBinding((FrameLayout) rootView, confirmButton, homeEmptyView,
          recyclerView, refreshLayout);
    }
    // Only reached through a break, with id still holding the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
