/*
 * Gives typed access to a header bar layout with a back image, a title, an inner relative layout
 * and a divider. inflate creates the tree from item_head_nav and passes its root to bind. bind
 * resolves the children in order and fails on the first one missing. The LinearLayout root is
 * exposed twice, through getRoot() and through llRootHeadViewLayout.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemHeadNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llHeadViewLayout;

  /**
   * The same object as rootView, taken by cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llRootHeadViewLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vRootHeadDivider;

  private ItemHeadNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout llHeadViewLayout, @NonNull LinearLayout llRootHeadViewLayout,
      @NonNull TextView tvTitle, @NonNull View vRootHeadDivider) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llHeadViewLayout = llHeadViewLayout;
    this.llRootHeadViewLayout = llRootHeadViewLayout;
    this.tvTitle = tvTitle;
    this.vRootHeadDivider = vRootHeadDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that params come from parent, then attaches by hand. A true
    // flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_head_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadNavBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_head_view_layout;
      RelativeLayout llHeadViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHeadViewLayout == null) {
        break missingId;
      }

      // No null check is needed because the root always exists. A root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      LinearLayout llRootHeadViewLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_root_head_divider;
      View vRootHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRootHeadDivider == null) {
        break missingId;
      }

      return new ItemHeadNavBinding((LinearLayout) rootView, ivBack, llHeadViewLayout,
          llRootHeadViewLayout, tvTitle, vRootHeadDivider);
    }
    // id is the one whose lookup just failed. For example, a missing tv_title leaves id equal to
    // R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
