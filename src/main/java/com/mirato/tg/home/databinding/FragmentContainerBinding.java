/*
 * Binds a layout whose root is a LinearLayout holding a FrameLayout with id container, and exposes
 * both as typed fields. inflate delegates to bind, which looks up the FrameLayout once and throws,
 * naming its id, if it is absent.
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

public final class FragmentContainerBinding implements ViewBinding {
  /**
   * This private root is what getRoot returns; it is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout container;

  /**
   * Public alias of the root view, so binding.rootView == binding.getRoot() always holds.
   */
  @NonNull
  public final LinearLayout rootView;

  private FragmentContainerBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.container = container;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both constructor arguments come from this one cast, so a root that is not a LinearLayout
      // throws ClassCastException before the binding exists.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new FragmentContainerBinding((LinearLayout) rootView, container, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
