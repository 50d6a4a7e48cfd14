/*
 * Binds the remove_fans_dialog layout, whose root is a BottomDialogLayout holding an
 * ImageContentView and three TextViews. bind looks up photo_iv, remove_tv, subtitle and title in
 * that order and stops at the first missing one, reporting its id. With all four present, it casts
 * the root and builds the binding.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.dialog.view.BottomDialogLayout;
import com.vv51.imageloader.ImageContentView;

public final class RemoveFansDialogBinding implements ViewBinding {
  @NonNull
  private final BottomDialogLayout rootView;

  @NonNull
  public final ImageContentView photoIv;

  @NonNull
  public final TextView removeTv;

  /**
   * subtitle and title share their ids with post_error_layout without conflict, because each bind
   * searches only inside the root it is given.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RemoveFansDialogBinding(@NonNull BottomDialogLayout rootView,
      @NonNull ImageContentView photoIv, @NonNull TextView removeTv, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.removeTv = removeTv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public BottomDialogLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without parent layout parameters and the caller
   * must place it.
   */
  @NonNull
  public static RemoveFansDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveFansDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remove_fans_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveFansDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageContentView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.remove_tv;
      TextView removeTv = ViewBindings.findChildViewById(rootView, id);
      if (removeTv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all four views found; a root that is not a BottomDialogLayout fails this
      // cast with a ClassCastException.
      return new RemoveFansDialogBinding((BottomDialogLayout) rootView, photoIv, removeTv, subtitle,
          title);
    }
    // If photo_iv and remove_tv are found but subtitle is not, id is R.id.subtitle here, the
    // message reports that name, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
