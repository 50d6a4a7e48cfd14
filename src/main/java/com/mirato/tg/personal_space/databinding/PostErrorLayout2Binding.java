/*
 * Binds the post_error_layout2 layout, a RelativeLayout root with one TextView, tv_btn, that bind
 * must find before building the binding. The root also fills the errorLayout2 field, so only one
 * lookup can fail.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class PostErrorLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and errorLayout2 yield one and the same
   * view.
   */
  @NonNull
  public final RelativeLayout errorLayout2;

  @NonNull
  public final TextView tvBtn;

  private PostErrorLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorLayout2, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.errorLayout2 = errorLayout2;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostErrorLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostErrorLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_error_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostErrorLayout2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Taken from the root rather than searched for, so this step sets no id. It can fail only
      // with a ClassCastException, and that happens before tv_btn is checked.
      RelativeLayout errorLayout2 = (RelativeLayout) rootView;

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      return new PostErrorLayout2Binding((RelativeLayout) rootView, errorLayout2, tvBtn);
    }
    // tv_btn is the only id ever assigned, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
