/*
 * Binds one media item from the item_media layout: a ConstraintLayout root with an image, a
 * container, a duration text and its background view, a mask view and a selection text. inflate
 * creates the tree and passes its root to bind. bind looks up all six children in declaration
 * order and stops at the first one that is absent, throwing with its resource name. Otherwise it
 * returns a binding that holds every view.
 */
package com.mirato.tg.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView durationTv;

  /**
   * Typed as plain View, so a view of any class under duration_tv_bg passes the lookup; the same
   * holds for maskView.
   */
  @NonNull
  public final View durationTvBg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView selectIcon;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView durationTv, @NonNull View durationTvBg, @NonNull ImageView iv,
      @NonNull View maskView, @NonNull TextView selectIcon) {
    this.rootView = rootView;
    this.container = container;
    this.durationTv = durationTv;
    this.durationTvBg = durationTvBg;
    this.iv = iv;
    this.maskView = maskView;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attachment, if requested, happens once in the next step.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    int id;
    // The six checks run in this order: container, duration_tv, duration_tv_bg, iv, mask_view,
    // select_icon. Example: with iv absent, the first three succeed, id is set to iv, the break
    // fires, and mask_view and select_icon are never looked up.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.duration_tv_bg;
      View durationTvBg = ViewBindings.findChildViewById(rootView, id);
      if (durationTvBg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.select_icon;
      TextView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      return new ItemMediaBinding((ConstraintLayout) rootView, container, durationTv, durationTvBg,
          iv, maskView, selectIcon);
    }
    // Runs only after a break, when id still holds the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
