/*
 * Binds the avatar_camera_title layout, whose root is a single TextView with no bound children, so
 * bind has nothing to look up and only wraps the root.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vv51.mvbox.R;

public final class AvatarCameraTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AvatarCameraTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCameraTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCameraTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_camera_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCameraTitleBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the per-child lookups used by the other bindings.
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new AvatarCameraTitleBinding((TextView) rootView);
  }
}
