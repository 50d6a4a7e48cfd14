/*
 * Binds the vpn_guid_connect layout to typed fields. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up an image, a text and a plain view by id and wraps them
 * together with the root. Binding throws as soon as any of the three views is absent.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class VpnGuidConnectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVpnGuidConnect;

  @NonNull
  public final TextView tvVpnGuidConnect;

  @NonNull
  public final View viewVpnGuidConnect;

  /**
   * Private, so instances come only from bind, after all three child views have been found.
   */
  private VpnGuidConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVpnGuidConnect,
      @NonNull TextView tvVpnGuidConnect, @NonNull View viewVpnGuidConnect) {
    this.rootView = rootView;
    this.ivVpnGuidConnect = ivVpnGuidConnect;
    this.tvVpnGuidConnect = tvVpnGuidConnect;
    this.viewVpnGuidConnect = viewVpnGuidConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static VpnGuidConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnGuidConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind always receives the inflated
    // root rather than parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.vpn_guid_connect, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnGuidConnectBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Each step sets id before searching, so after a break id names the first missing view and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.iv_vpn_guid_connect;
      ImageView ivVpnGuidConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivVpnGuidConnect == null) {
        break missingId;
      }

      id = R.id.tv_vpn_guid_connect;
      TextView tvVpnGuidConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnGuidConnect == null) {
        break missingId;
      }

      id = R.id.view_vpn_guid_connect;
      View viewVpnGuidConnect = ViewBindings.findChildViewById(rootView, id);
      if (viewVpnGuidConnect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new VpnGuidConnectBinding((LinearLayout) rootView, ivVpnGuidConnect, tvVpnGuidConnect,
          viewVpnGuidConnect);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
