/*
 * Binds the item_choose_account_register layout: an image and a text view inside a RelativeLayout
 * root, which is also exposed as rlItemChooseAccountRegister. inflate creates the tree and hands
 * it to bind. bind searches for the two child views, reuses the root for the container field, and
 * throws naming the first missing id.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemChooseAccountRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemChooseAccountRegister;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlItemChooseAccountRegister;

  @NonNull
  public final TextView tvItemChooseAccountRegister;

  private ItemChooseAccountRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemChooseAccountRegister,
      @NonNull RelativeLayout rlItemChooseAccountRegister,
      @NonNull TextView tvItemChooseAccountRegister) {
    this.rootView = rootView;
    this.ivItemChooseAccountRegister = ivItemChooseAccountRegister;
    this.rlItemChooseAccountRegister = rlItemChooseAccountRegister;
    this.tvItemChooseAccountRegister = tvItemChooseAccountRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching by hand keeps the inflated root as the
    // view that bind receives.
    View root = inflater.inflate(R.layout.item_choose_account_register, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAccountRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_choose_account_register;
      ImageView ivItemChooseAccountRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChooseAccountRegister == null) {
        break missingId;
      }

      // Cast rather than searched because the root is this container; since it comes after the
      // image lookup, a root of another type fails here with ClassCastException only once the
      // image has been found.
      RelativeLayout rlItemChooseAccountRegister = (RelativeLayout) rootView;

      id = R.id.tv_item_choose_account_register;
      TextView tvItemChooseAccountRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChooseAccountRegister == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the container field.
      return new ItemChooseAccountRegisterBinding((RelativeLayout) rootView,
          ivItemChooseAccountRegister, rlItemChooseAccountRegister, tvItemChooseAccountRegister);
    }
    // Reached when the image or text view is missing; the container cannot be missing, since it is
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
