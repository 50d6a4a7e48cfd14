/*
 * Gives typed access to a small layout holding one text view, whose root is a LinearLayout.
 * inflate creates it from view_debug and calls bind, which requires that text view.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ViewDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDebugStartVpn;

  private ViewDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDebugStartVpn) {
    this.rootView = rootView;
    this.tvDebugStartVpn = tvDebugStartVpn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that params come from parent. The manual addView that follows
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.view_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labelled block exits only when tv_debug_start_vpn is
    // missing.
    missingId: {
      id = R.id.tv_debug_start_vpn;
      TextView tvDebugStartVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugStartVpn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if view_debug's root is not a LinearLayout.
      return new ViewDebugBinding((LinearLayout) rootView, tvDebugStartVpn);
    }
    // Reports the resource name of the missing text view rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
