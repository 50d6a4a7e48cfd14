/*
 * Binds the avatar_camera_fragment layout, whose FrameLayout root contains a CameraView, three
 * ImageViews, two ImageContentViews, a LinearLayout and a RelativeLayout. The two inflate
 * overloads inflate the layout and pass its root to bind, and bind may also be called on a root
 * inflated elsewhere. bind checks the eight children in a fixed order. It either returns a binding
 * holding all of them or throws naming the first one that is missing.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.otaliastudios.cameraview.CameraView;
import com.vv51.imageloader.ImageContentView;

public final class AvatarCameraFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * From the com.otaliastudios.cameraview library. It is bound like any other view, and nothing
   * here starts or stops it.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView facingIv;

  @NonNull
  public final ImageView flashIv;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * photoIv and photoSmallView share the ImageContentView type, so only their ids in bind tell
   * them apart.
   */
  @NonNull
  public final ImageContentView photoIv;

  @NonNull
  public final RelativeLayout photoPreview;

  @NonNull
  public final ImageContentView photoSmallView;

  @NonNull
  public final ImageView takeView;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private AvatarCameraFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CameraView cameraView, @NonNull ImageView facingIv, @NonNull ImageView flashIv,
      @NonNull LinearLayout listContainer, @NonNull ImageContentView photoIv,
      @NonNull RelativeLayout photoPreview, @NonNull ImageContentView photoSmallView,
      @NonNull ImageView takeView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.facingIv = facingIv;
    this.flashIv = flashIv;
    this.listContainer = listContainer;
    this.photoIv = photoIv;
    this.photoPreview = photoPreview;
    this.photoSmallView = photoSmallView;
    this.takeView = takeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is returned unattached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root, which bind
    // needs. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.avatar_camera_fragment, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCameraFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order, and the first null breaks out of the labelled block with id
    // still set to that view's id. So a missing flash_iv is the one reported, even if take_view is
    // also missing.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.facing_iv;
      ImageView facingIv = ViewBindings.findChildViewById(rootView, id);
      if (facingIv == null) {
        break missingId;
      }

      id = R.id.flash_iv;
      ImageView flashIv = ViewBindings.findChildViewById(rootView, id);
      if (flashIv == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageContentView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.photo_preview;
      RelativeLayout photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.photo_small_view;
      ImageContentView photoSmallView = ViewBindings.findChildViewById(rootView, id);
      if (photoSmallView == null) {
        break missingId;
      }

      id = R.id.take_view;
      ImageView takeView = ViewBindings.findChildViewById(rootView, id);
      if (takeView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast to FrameLayout, which
      // throws ClassCastException if the layout root is of another class.
      return new AvatarCameraFragmentBinding((FrameLayout) rootView, cameraView, facingIv, flashIv,
          listContainer, photoIv, photoPreview, photoSmallView, takeView);
    }
    // Converts the numeric id to its full resource name, so the exception message identifies the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
