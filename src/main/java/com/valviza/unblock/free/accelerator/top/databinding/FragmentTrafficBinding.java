/*
 * Gives typed access to the traffic panel's six child views under a FrameLayout root. Either
 * inflate overload inflates fragment_traffic and passes the result to bind. bind finds each child
 * in order and throws a NullPointerException naming the first missing one, so the private
 * constructor runs only when all are present.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

/**
 * The day's traffic panel (fragment_traffic): the allowance and what is used of it, its bar, the
 * hint under it and the "more traffic" entry.
 */
public final class FragmentTrafficBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlTraffic;

  @NonNull
  public final TextView tvTrafficDes;

  @NonNull
  public final ProgressBar pbTraffic;

  @NonNull
  public final TextView tvTrafficHint;

  @NonNull
  public final FrameLayout flTrafficMore;

  @NonNull
  public final TextView tvTrafficMore;

  private FragmentTrafficBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlTraffic,
      @NonNull TextView tvTrafficDes, @NonNull ProgressBar pbTraffic, @NonNull TextView tvTrafficHint,
      @NonNull FrameLayout flTrafficMore, @NonNull TextView tvTrafficMore) {
    this.rootView = rootView;
    this.rlTraffic = rlTraffic;
    this.tvTrafficDes = tvTrafficDes;
    this.pbTraffic = pbTraffic;
    this.tvTrafficHint = tvTrafficHint;
    this.flTrafficMore = flTrafficMore;
    this.tvTrafficMore = tvTrafficMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent for its root layout_ attributes. The caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for its LayoutParams, and attachment waits for the check below. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so after a break id names the view that was not found.
    missingId: {
      id = R.id.rl_traffic;
      RelativeLayout rlTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rlTraffic == null) {
        break missingId;
      }

      id = R.id.tv_traffic_des;
      TextView tvTrafficDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficDes == null) {
        break missingId;
      }

      id = R.id.pb_traffic;
      ProgressBar pbTraffic = ViewBindings.findChildViewById(rootView, id);
      if (pbTraffic == null) {
        break missingId;
      }

      id = R.id.tv_traffic_hint;
      TextView tvTrafficHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficHint == null) {
        break missingId;
      }

      id = R.id.fl_traffic_more;
      FrameLayout flTrafficMore = ViewBindings.findChildViewById(rootView, id);
      if (flTrafficMore == null) {
        break missingId;
      }

      id = R.id.tv_traffic_more;
      TextView tvTrafficMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all six
      // children were found.
      return new FragmentTrafficBinding((FrameLayout) rootView, rlTraffic, tvTrafficDes, pbTraffic,
          tvTrafficHint, flTrafficMore, tvTrafficMore);
    }
    // Example: a layout without fl_traffic_more stops at that step with id = R.id.fl_traffic_more.
    // tv_traffic_more is not searched, and the message ends in id/fl_traffic_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
