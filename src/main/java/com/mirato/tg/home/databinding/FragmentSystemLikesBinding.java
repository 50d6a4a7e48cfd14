/*
 * Binds a layout with a LinearLayout root to five typed, final child views: a FrameLayout, a
 * ProgressBar, a RecyclerView, a SmartRefreshLayout and a StationLayout. Inflate loads the layout
 * resource and hands its root to bind. Bind resolves the ids in a fixed order and either builds
 * the binding or throws, naming the first id it could not find.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.selfview.station.StationLayout;

import com.vv51.mvbox.R;

public final class FragmentSystemLikesBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout. A root of another type makes bind's cast throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout sfLayout;

  @NonNull
  public final StationLayout slLayout;

  private FragmentSystemLikesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout sfLayout, @NonNull StationLayout slLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.pbLoading = pbLoading;
    this.rv = rv;
    this.sfLayout = sfLayout;
    this.slLayout = slLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent affects only the layout parameters. When attachToParent is
   * true the root is added afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentSystemLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemLikesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the block early, and id still holds the failing value. Example: with
    // pb_loading absent, only fl_container has been found, id equals R.id.pb_loading, and rv,
    // sf_layout and sl_layout are skipped.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sf_layout;
      SmartRefreshLayout sfLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfLayout == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      StationLayout slLayout = ViewBindings.findChildViewById(rootView, id);
      if (slLayout == null) {
        break missingId;
      }

      return new FragmentSystemLikesBinding((LinearLayout) rootView, flContainer, pbLoading, rv,
          sfLayout, slLayout);
    }
    // The numeric id is turned into its resource name so the NullPointerException message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
