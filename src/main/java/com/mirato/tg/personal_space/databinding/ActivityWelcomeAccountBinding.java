/*
 * Binds the activity_welcome_account layout, whose LinearLayout root holds an ImageContentView, a
 * plain View and a TextView. Both inflate overloads finish in bind, which resolves the three
 * children by id and constructs the binding only when none is missing.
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

import com.vv51.imageloader.ImageContentView;

public final class ActivityWelcomeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageContentView imageIv;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvWelcome;

  private ActivityWelcomeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageContentView imageIv, @NonNull View space, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.space = space;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and the parent only supplies
    // layout params. Attaching happens below only when requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_welcome_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is assigned before every lookup, so after a break it names the first child not found. For
    // example, with tv_welcome absent, the error reports tv_welcome's resource name after image_iv
    // and space were found.
    missingId: {
      id = R.id.image_iv;
      ImageContentView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWelcomeAccountBinding((LinearLayout) rootView, imageIv, space, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
