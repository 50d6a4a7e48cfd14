/*
 * Binds view_post_card_invalid, an image view and a text view, by inflating the layout into a
 * required parent and binding that parent as the root. bind checks both ids in order and throws
 * with the resource name of the first one not found, so a returned binding never holds a null
 * field.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ViewPostCardInvalidBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivInvalid;

  @NonNull
  public final TextView tvInvalid;

  private ViewPostCardInvalidBinding(@NonNull View rootView, @NonNull ImageView ivInvalid,
      @NonNull TextView tvInvalid) {
    this.rootView = rootView;
    this.ivInvalid = ivInvalid;
    this.tvInvalid = tvInvalid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCardInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent is non-null, so inflate attaches the views to it. The view inflate returns is dropped
    // in favour of parent.
    inflater.inflate(R.layout.view_post_card_invalid, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostCardInvalidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_invalid is checked before tv_invalid, so if both are missing the error names
      // iv_invalid.
      id = R.id.iv_invalid;
      ImageView ivInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivInvalid == null) {
        break missingId;
      }

      id = R.id.tv_invalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      return new ViewPostCardInvalidBinding(rootView, ivInvalid, tvInvalid);
    }
    // Reached only by a break, when id still holds iv_invalid or tv_invalid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
