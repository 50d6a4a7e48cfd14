/*
 * Exposes an animation layout made of three photo images and a head container as typed fields over
 * a RelativeLayout root. Both inflate overloads end in bind. bind looks up the four views in the
 * order one, three, two, head, and builds the holder once all are found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class LayoutMicPhoneAnimViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The photo fields follow alphabetical order, with three before two. The constructor parameters
   * match that order, so positional arguments must keep it.
   */
  @NonNull
  public final ImageContentView bsdPhotoOne;

  @NonNull
  public final ImageContentView bsdPhotoThree;

  @NonNull
  public final ImageContentView bsdPhotoTwo;

  @NonNull
  public final RelativeLayout rlHead;

  private LayoutMicPhoneAnimViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContentView bsdPhotoOne, @NonNull ImageContentView bsdPhotoThree,
      @NonNull ImageContentView bsdPhotoTwo, @NonNull RelativeLayout rlHead) {
    this.rootView = rootView;
    this.bsdPhotoOne = bsdPhotoOne;
    this.bsdPhotoThree = bsdPhotoThree;
    this.bsdPhotoTwo = bsdPhotoTwo;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicPhoneAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicPhoneAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params without adding the view twice.
    // With attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_mic_phone_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicPhoneAnimViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If bsd_photo_two were missing, bsd_photo_one and
    // bsd_photo_three would already be found, id would hold R.id.bsd_photo_two, and rl_head would
    // never be searched.
    missingId: {
      id = R.id.bsd_photo_one;
      ImageContentView bsdPhotoOne = ViewBindings.findChildViewById(rootView, id);
      if (bsdPhotoOne == null) {
        break missingId;
      }

      id = R.id.bsd_photo_three;
      ImageContentView bsdPhotoThree = ViewBindings.findChildViewById(rootView, id);
      if (bsdPhotoThree == null) {
        break missingId;
      }

      id = R.id.bsd_photo_two;
      ImageContentView bsdPhotoTwo = ViewBindings.findChildViewById(rootView, id);
      if (bsdPhotoTwo == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even though every child
      // lookup succeeded.
      return new LayoutMicPhoneAnimViewBinding((RelativeLayout) rootView, bsdPhotoOne,
          bsdPhotoThree, bsdPhotoTwo, rlHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
