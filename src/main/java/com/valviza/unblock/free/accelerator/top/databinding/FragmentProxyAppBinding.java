/*
 * Wraps the fragment_proxy_app layout: a LinearLayout root with an included action bar, a
 * CustomSwitchView, an EditText, an ImageView, a RecyclerView and a RelativeLayout. The inflate
 * overloads build the tree and call bind, which also accepts an existing tree. The included action
 * bar is found as a plain View and wrapped by calling ActionbarLayoutBinding.bind, so this holder
 * exposes a nested binding rather than a view. The other five children are checked in order, and
 * bind throws at the first one that is absent.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;

import com.vv51.mvbox.R;

public final class FragmentProxyAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout, not a view; callers reach its root and children
   * through ActionbarLayoutBinding.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  @NonNull
  public final CustomSwitchView csvSelect;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSelectModel;

  private FragmentProxyAppBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout, @NonNull CustomSwitchView csvSelect,
      @NonNull EditText etSearch, @NonNull ImageView ivIcon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlSelectModel) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.csvSelect = csvSelect;
    this.etSearch = etSearch;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.rlSelectModel = rlSelectModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProxyAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProxyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_proxy_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProxyAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_layout;
      // Fetched as a plain View because it is handed on to the nested binding instead of being
      // stored directly.
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so anything it throws surfaces
      // before csvSelect is checked.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      id = R.id.csv_select;
      // Typed as the app's CustomSwitchView, so the view with this id must be that class or a
      // subclass of it.
      CustomSwitchView csvSelect = ViewBindings.findChildViewById(rootView, id);
      if (csvSelect == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_select_model;
      RelativeLayout rlSelectModel = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectModel == null) {
        break missingId;
      }

      // Reached only when the action bar view and all five other children were found; the root is
      // cast to LinearLayout here.
      return new FragmentProxyAppBinding((LinearLayout) rootView, binding_actionbarLayout, csvSelect,
          etSearch, ivIcon, recyclerView, rlSelectModel);
    }
    // Only lookups made in this method can leave id set for this message; an id set by the nested
    // bind is not reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
