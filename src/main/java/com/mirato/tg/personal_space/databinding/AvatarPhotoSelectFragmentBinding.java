/*
 * Binds the avatar_photo_select_fragment layout, a LinearLayout root with a CircleCropView, a
 * PhotoView, a RelativeLayout, an ImageView and a RecyclerView. Callers reach bind either through
 * the inflate overloads or directly with an inflated root. bind resolves five children by id and
 * takes listContainer from the root itself. It returns the binding only when every lookup
 * succeeds.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.ins.ui.photoview.CircleCropView;
import com.vv51.ins.ui.photoview.PhotoView;

public final class AvatarPhotoSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleCropView circleCropView;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * The same object as rootView. bind sets it from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView resetBtn;

  @NonNull
  public final RecyclerView rv;

  /**
   * Called only from bind, after every argument has been checked non-null.
   */
  private AvatarPhotoSelectFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleCropView circleCropView, @NonNull RelativeLayout emptyView,
      @NonNull LinearLayout listContainer, @NonNull PhotoView photoView, @NonNull ImageView resetBtn,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.circleCropView = circleCropView;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.photoView = photoView;
    this.resetBtn = resetBtn;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPhotoSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPhotoSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root comes back directly. When
    // attachToParent is true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.avatar_photo_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPhotoSelectFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found. A missing reset_btn, for example, is reported after circle_crop_view, empty_view and
    // photo_view were found.
    missingId: {
      id = R.id.circle_crop_view;
      CircleCropView circleCropView = ViewBindings.findChildViewById(rootView, id);
      if (circleCropView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root itself is this view, so there is no id to check. A root that is not a
      // LinearLayout throws ClassCastException here, before photo_view is looked up.
      LinearLayout listContainer = (LinearLayout) rootView;

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ImageView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView appears twice: as the binding's root and, already cast, as listContainer.
      return new AvatarPhotoSelectFragmentBinding((LinearLayout) rootView, circleCropView, emptyView,
          listContainer, photoView, resetBtn, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
