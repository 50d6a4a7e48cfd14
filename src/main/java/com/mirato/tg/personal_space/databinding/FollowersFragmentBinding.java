/*
 * Binds a LinearLayout fragment view with one text view, coldBootTv, and exposes the root a second
 * time as listContainer. Only one child is looked up, so bind throws only when cold_boot_tv is
 * absent.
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

public final class FollowersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coldBootTv;

  @NonNull
  public final LinearLayout listContainer;

  private FollowersFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView coldBootTv,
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
  public static FollowersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.followers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowersFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cold_boot_tv;
      TextView coldBootTv = ViewBindings.findChildViewById(rootView, id);
      if (coldBootTv == null) {
        break missingId;
      }

      // listContainer is the root cast again, not a looked-up child. listContainer and getRoot()
      // therefore return the same LinearLayout, and views added to one appear in the other.
      LinearLayout listContainer = (LinearLayout) rootView;

      return new FollowersFragmentBinding((LinearLayout) rootView, coldBootTv, listContainer);
    }
    // Reached only when cold_boot_tv is missing, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
