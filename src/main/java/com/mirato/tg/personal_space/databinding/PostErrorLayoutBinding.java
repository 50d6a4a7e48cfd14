/*
 * Binds the post_error_layout layout: an ImageView and two TextViews under a RelativeLayout root,
 * plus the root itself as errorLayout. bind checks error_iv, then subtitle, then title, and throws
 * on the first that is absent; only a full set produces an instance.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class PostErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIv;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PostErrorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorIv,
      @NonNull RelativeLayout errorLayout, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorLayout = errorLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      // Cast between lookups without touching id. A root that is not a RelativeLayout fails after
      // error_iv is found but before subtitle and title are checked.
      RelativeLayout errorLayout = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // If subtitle is present and title is not, id is R.id.title when the block is left, so the
      // message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PostErrorLayoutBinding((RelativeLayout) rootView, errorIv, errorLayout, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
