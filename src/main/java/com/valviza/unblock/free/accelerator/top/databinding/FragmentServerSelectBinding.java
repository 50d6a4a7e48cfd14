/*
 * Wraps the server-selection screen layout and gives typed access to its views. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * in a fixed order and stops at the first one that is missing. It then either builds the binding
 * from all the views it found or throws with the resource name of the missing id. The action bar
 * region gets its own nested binding.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class FragmentServerSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built by ActionbarLayoutBinding.bind on the view found under actionbar_layout, so its own
   * child views are checked during this class's bind.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  @NonNull
  public final FrameLayout flServerSelectAuto;

  /**
   * Holds the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final FrameLayout flServerSelectContainer;

  @NonNull
  public final ImageView ivAutoSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvServerAuto;

  private FragmentServerSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout, @NonNull FrameLayout flServerSelectAuto,
      @NonNull FrameLayout flServerSelectContainer, @NonNull ImageView ivAutoSelect,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvServerAuto) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.flServerSelectAuto = flServerSelectAuto;
    this.flServerSelectContainer = flServerSelectContainer;
    this.ivAutoSelect = ivAutoSelect;
    this.recyclerView = recyclerView;
    this.tvServerAuto = tvServerAuto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. Attaching happens only on the next line, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_server_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServerSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.actionbar_layout;
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // This nested bind runs at once, so a view missing inside the action bar throws from that
      // call before the lookups below run.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      id = R.id.fl_server_select_auto;
      FrameLayout flServerSelectAuto = ViewBindings.findChildViewById(rootView, id);
      if (flServerSelectAuto == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup or null check. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout flServerSelectContainer = (FrameLayout) rootView;

      id = R.id.iv_auto_select;
      ImageView ivAutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSelect == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_server_auto;
      TextView tvServerAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvServerAuto == null) {
        break missingId;
      }

      return new FragmentServerSelectBinding((FrameLayout) rootView, binding_actionbarLayout,
          flServerSelectAuto, flServerSelectContainer, ivAutoSelect, recyclerView, tvServerAuto);
    }
    // id still holds the last id assigned before the break. For example, if the action bar is
    // found but fl_server_select_auto is not, the message names fl_server_select_auto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
