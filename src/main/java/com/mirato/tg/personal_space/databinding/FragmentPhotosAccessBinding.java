/*
 * Wraps the fragment_photos_access layout so callers reach its one TextView through a field
 * instead of looking it up by id. Callers either inflate the layout through an inflate overload,
 * which then calls bind, or pass an already-inflated root straight to bind. Either way, bind
 * checks that the view exists and fails at once if it does not.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class FragmentPhotosAccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNextStep;

  private FragmentPhotosAccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNextStep) {
    this.rootView = rootView;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotosAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotosAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters
    // here. Attaching happens just below and only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_photos_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosAccessBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      return new FragmentPhotosAccessBinding((FrameLayout) rootView, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
