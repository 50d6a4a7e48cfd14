/*
 * Builds typed references to the views of the publish_write_caption_page_1 layout, either by
 * inflating it or from a tree inflated elsewhere. Each inflate path funnels into bind, which
 * resolves eight child views one by one and constructs the binding only when all are present;
 * otherwise it throws with the name of the first missing ID. The root must be a FrameLayout, which
 * getRoot returns.
 */
package com.mirato.tg.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

/**
 * Typed handles to the views of R.layout.publish_write_caption_page_1, rooted at a
 * FrameLayout. Fields are filled only by bind, once every view was found.
 */
public final class PublishWriteCaptionPage1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageContentView iv;

  @NonNull
  public final RelativeLayout ivContainer;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ConstraintLayout previewContainerParent;

  @NonNull
  public final TitleBar titleBar;

  private PublishWriteCaptionPage1Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText et, @NonNull ImageView iconIv,
      @NonNull ImageContentView iv, @NonNull RelativeLayout ivContainer,
      @NonNull FrameLayout previewContainer, @NonNull ConstraintLayout previewContainerParent,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.container = container;
    this.et = et;
    this.iconIv = iconIv;
    this.iv = iv;
    this.ivContainer = ivContainer;
    this.previewContainer = previewContainer;
    this.previewContainerParent = previewContainerParent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishWriteCaptionPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; add getRoot to a container before
    // showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishWriteCaptionPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, yet the parent is still passed so
    // the root's layout params match that container.
    View root = inflater.inflate(R.layout.publish_write_caption_page_1, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishWriteCaptionPage1Binding bind(@NonNull View view) {
    // Updated before each lookup so the error path below knows which ID failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view; only views below the
      // given root are searched.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(view, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(view, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageContentView iv = ViewBindings.findChildViewById(view, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_container;
      RelativeLayout ivContainer = ViewBindings.findChildViewById(view, id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(view, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_container_parent;
      ConstraintLayout previewContainerParent = ViewBindings.findChildViewById(view, id);
      if (previewContainerParent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported ahead of a root that is not a
      // FrameLayout, which would fail here with ClassCastException.
      return new PublishWriteCaptionPage1Binding((FrameLayout) view, container, et, iconIv, iv,
          ivContainer, previewContainer, previewContainerParent, titleBar);
    }
    // For instance, if preview_container is absent, container through iv_container are found, the
    // break leaves id at R.id.preview_container, and getResourceName turns it into a name of the
    // form package:id/preview_container for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
