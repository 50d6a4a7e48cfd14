/*
 * Binds an error layout on a RelativeLayout root that holds an image, a title, a subtitle and a
 * text view used as a button. inflate builds the tree and passes the root to bind. bind finds the
 * four children by id in order and throws on the first missing one. errorLayout is not looked up
 * but is taken from the root itself.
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

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ErrorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorBtn,
      @NonNull ImageView errorIv, @NonNull RelativeLayout errorLayout, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.errorBtn = errorBtn;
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
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation, so passing true as attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.error_btn;
      TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      // errorLayout is the root cast to RelativeLayout, so it and rootView are the same object,
      // and it can never trigger the missing-view path. id is not changed here and still holds
      // error_iv.
      RelativeLayout errorLayout = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Example: with error_btn, error_iv and subtitle present but title absent, the block breaks
      // here and the message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((RelativeLayout) rootView, errorBtn, errorIv, errorLayout,
          subtitle, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
