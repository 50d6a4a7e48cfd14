/*
 * Binds a layout of two image-and-text pairs, one on the left and one on the right, under a
 * ConstraintLayout root, and exposes each view as a final field. Callers can inflate the layout,
 * optionally adding it to a parent, or pass an already inflated root to bind. Both paths end in
 * bind, which looks up all four children and fails on the first one that is absent.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

/**
 * The constructor is private, so instances come only from the static factories. Every field is
 * therefore non-null once an object is returned.
 */
public final class DialogItemSettingRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLeftIv;

  @NonNull
  public final TextView itemLeftTv;

  @NonNull
  public final ImageView itemRightIv;

  @NonNull
  public final TextView itemRightTv;

  private DialogItemSettingRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLeftIv, @NonNull TextView itemLeftTv, @NonNull ImageView itemRightIv,
      @NonNull TextView itemRightTv) {
    this.rootView = rootView;
    this.itemLeftIv = itemLeftIv;
    this.itemLeftTv = itemLeftTv;
    this.itemRightIv = itemRightIv;
    this.itemRightTv = itemRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemSettingRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemSettingRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that layout params come from it. Attaching is done
    // separately by addView, so passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_item_setting_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSettingRechargeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both left views are
    // found but item_right_iv is not, id still holds that id, item_right_tv is never searched, and
    // the exception names item_right_iv.
    missingId: {
      id = R.id.item_left_iv;
      ImageView itemLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftIv == null) {
        break missingId;
      }

      id = R.id.item_left_tv;
      TextView itemLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftTv == null) {
        break missingId;
      }

      id = R.id.item_right_iv;
      ImageView itemRightIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightIv == null) {
        break missingId;
      }

      id = R.id.item_right_tv;
      TextView itemRightTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogItemSettingRechargeBinding((ConstraintLayout) rootView, itemLeftIv,
          itemLeftTv, itemRightIv, itemRightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
