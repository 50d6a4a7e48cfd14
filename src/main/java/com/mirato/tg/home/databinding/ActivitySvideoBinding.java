/*
 * View binding for the activity_svideo layout: a LinearLayout root with a FrameLayout child whose
 * id is container. Both inflate overloads end in bind, which resolves that child and fails at once
 * if it is absent. The root is exposed twice, through getRoot and through the public rootView
 * field.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

/**
 * 短视频界面
 */
public final class ActivitySvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout rootView;

  private ActivitySvideoBinding(@NonNull LinearLayout rootView_, @NonNull FrameLayout container,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.container = container;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. Passing the parent here only supplies layout
    // params, and addView attaches the view afterwards.
    View root = inflater.inflate(R.layout.activity_svideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      // A view found under this id that is not a FrameLayout fails the assignment with
      // ClassCastException.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivitySvideoBinding((LinearLayout) rootView, container, rootView_);
    }
    // getResourceName gives the full resource name of the id that was not found, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
