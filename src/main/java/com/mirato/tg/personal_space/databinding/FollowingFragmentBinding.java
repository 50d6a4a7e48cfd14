/*
 * Binds a LinearLayout fragment view whose only looked-up child is the text view coldBootTv; the
 * root also serves as listContainer. Both inflate overloads end in bind, which throws naming
 * cold_boot_tv when that view is absent.
 */
package com.mirato.tg.personal_space.databinding;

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

public final class FollowingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coldBootTv;

  @NonNull
  public final LinearLayout listContainer;

  private FollowingFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView coldBootTv,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.coldBootTv = coldBootTv;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens once, through addView. Passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.following_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cold_boot_tv;
      TextView coldBootTv = ViewBindings.findChildViewById(rootView, id);
      if (coldBootTv == null) {
        break missingId;
      }

      // No lookup is done for listContainer: it is the root itself, so it cannot be missing and is
      // the same object as getRoot().
      LinearLayout listContainer = (LinearLayout) rootView;

      // The root is cast to LinearLayout twice, once for listContainer and once for rootView. A
      // root that is not a LinearLayout fails at the first cast with ClassCastException.
      return new FollowingFragmentBinding((LinearLayout) rootView, coldBootTv, listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
