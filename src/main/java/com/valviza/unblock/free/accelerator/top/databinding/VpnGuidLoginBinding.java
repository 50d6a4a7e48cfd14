/*
 * Binds the vpn_guid_login layout, whose root is a RelativeLayout, to an image, a text and a plain
 * view found by id. Both inflate overloads go through bind, which either returns a binding holding
 * all three views or throws naming the first id it could not find.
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

import com.vv51.mvbox.R;

public final class VpnGuidLoginBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must use one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVpnGuidLogin;

  @NonNull
  public final TextView tvVpnGuidLogin;

  @NonNull
  public final View viewVpnGuidLogin;

  /**
   * Private, so every instance comes from bind with all views present.
   */
  private VpnGuidLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVpnGuidLogin,
      @NonNull TextView tvVpnGuidLogin, @NonNull View viewVpnGuidLogin) {
    this.rootView = rootView;
    this.ivVpnGuidLogin = ivVpnGuidLogin;
    this.tvVpnGuidLogin = tvVpnGuidLogin;
    this.viewVpnGuidLogin = viewVpnGuidLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnGuidLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnGuidLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose, so the result is the inflated view and not parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.vpn_guid_login, parent, false);
    // Calling this with attachToParent true and a null parent throws when addView is invoked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnGuidLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Labeled block: a missing view breaks out with id still holding the failed lookup, so one
    // error path serves all three checks.
    missingId: {
      id = R.id.iv_vpn_guid_login;
      ImageView ivVpnGuidLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnGuidLogin == null) {
        break missingId;
      }

      id = R.id.tv_vpn_guid_login;
      TextView tvVpnGuidLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnGuidLogin == null) {
        break missingId;
      }

      id = R.id.view_vpn_guid_login;
      View viewVpnGuidLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewVpnGuidLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new VpnGuidLoginBinding((RelativeLayout) rootView, ivVpnGuidLogin, tvVpnGuidLogin,
          viewVpnGuidLogin);
    }
    // Runs only after a break; converts the id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
