/*
 * Gives typed access to a list row with an icon, a name and a CustomSwitchView. inflate creates
 * the row from item_proxy_app_list and calls bind. bind requires all three children, checks them
 * in declaration order, and names the first missing one in a NullPointerException.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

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

import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;

import com.vv51.mvbox.R;

public final class ItemProxyAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the generic lookup result to CustomSwitchView, so the layout must declare that
   * exact view type under csv_select.
   */
  @NonNull
  public final CustomSwitchView csvSelect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemProxyAppListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSwitchView csvSelect, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.csvSelect = csvSelect;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProxyAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProxyAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when asked,
    // so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_proxy_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProxyAppListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.csv_select;
      CustomSwitchView csvSelect = ViewBindings.findChildViewById(rootView, id);
      if (csvSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null, so every field of the binding is
      // set.
      return new ItemProxyAppListBinding((RelativeLayout) rootView, csvSelect, ivIcon, tvName);
    }
    // For example, with csv_select and iv_icon found but tv_name absent, id is R.id.tv_name and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
