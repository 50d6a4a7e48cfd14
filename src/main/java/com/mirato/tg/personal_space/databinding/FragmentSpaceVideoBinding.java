/*
 * Gives typed access to the fragment_space_video layout: a RecyclerView inside a
 * SmartRefreshLayout, plus an empty-state group made of a LinearLayout, an ImageView and a
 * TextView. inflate only builds the view tree and then calls bind. bind checks the five child ids
 * in declaration order under the root and throws for the first one absent. llOfficialAnnRootview
 * is not a child but the root itself.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSpaceVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Same object that getRoot returns, so any change made through this field applies to the entire
   * layout.
   */
  @NonNull
  public final LinearLayout llOfficialAnnRootview;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srlData;

  @NonNull
  public final TextView tvNoData;

  private FragmentSpaceVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llOfficialAnnRootview,
      @NonNull RecyclerView rvData, @NonNull SmartRefreshLayout srlData,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.llOfficialAnnRootview = llOfficialAnnRootview;
    this.rvData = rvData;
    this.srlData = srlData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control.
    // With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_space_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceVideoBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported.
      // For example, if both rv_data and tv_no_data are missing, the message names rv_data.
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      LinearLayout llOfficialAnnRootview = (LinearLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.srl_data;
      SmartRefreshLayout srlData = ViewBindings.findChildViewById(rootView, id);
      if (srlData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Both the first argument and llOfficialAnnRootview are the same rootView cast to
      // LinearLayout. A root of another type already fails with a ClassCastException at the
      // earlier cast.
      return new FragmentSpaceVideoBinding((LinearLayout) rootView, ivNoData, llNoData,
          llOfficialAnnRootview, rvData, srlData, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
