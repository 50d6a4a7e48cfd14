/*
 * Gives typed access to the fragment_space_posts layout: a RecyclerView inside a
 * SmartRefreshLayout, an empty-state group with an image and a text, and a remove text view.
 * inflate builds the tree and defers to bind. bind finds each child by id under the root, stops at
 * the first one missing and reports its resource name in a NullPointerException. The root
 * LinearLayout is exposed twice, once through getRoot and once through llOfficialAnnRootview.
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

public final class FragmentSpacePostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Holds the same object as rootView, not a separate child, so changing its visibility or padding
   * changes the whole layout.
   */
  @NonNull
  public final LinearLayout llOfficialAnnRootview;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srlData;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRemove;

  private FragmentSpacePostsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llOfficialAnnRootview,
      @NonNull RecyclerView rvData, @NonNull SmartRefreshLayout srlData,
      @NonNull TextView tvNoData, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.llOfficialAnnRootview = llOfficialAnnRootview;
    this.rvData = rvData;
    this.srlData = srlData;
    this.tvNoData = tvNoData;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpacePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the returned root is already a child of parent. When it is false,
   * the parent only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentSpacePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_space_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpacePostsBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its id.
    int id;
    missingId: {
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

      // No lookup happens for this field: the root view itself is its value. So it can never be
      // reported missing, and id keeps the value from the previous step.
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

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new FragmentSpacePostsBinding((LinearLayout) rootView, ivNoData, llNoData,
          llOfficialAnnRootview, rvData, srlData, tvNoData, tvRemove);
    }
    // Reached only through a break, when id names the first lookup that returned null.
    // getResourceName turns that integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
