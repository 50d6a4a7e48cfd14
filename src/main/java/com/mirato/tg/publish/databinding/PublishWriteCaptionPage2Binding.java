/*
 * Builds typed references to the views of the publish_write_caption_page_2 layout, by inflating it
 * or by binding a tree that already exists. Both inflate overloads call bind, which checks ten
 * child views in a fixed order, builds the binding only if all exist, and otherwise throws naming
 * the first ID it could not find. The root must be a RelativeLayout, and getRoot returns it.
 */
package com.mirato.tg.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

/**
 * Typed handles to the views of R.layout.publish_write_caption_page_2, rooted at a
 * RelativeLayout. It shares the container, et, iv and title_bar IDs with the page 1 binding, but
 * each bind looks only under the view it is given.
 */
public final class PublishWriteCaptionPage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageContentView iv;

  @NonNull
  public final RelativeLayout ivContainer;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ConstraintLayout previewContainerParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout top;

  /**
   * Reached only from bind, once all ten lookups returned views, so every field above is non-null.
   */
  private PublishWriteCaptionPage2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull LinearLayout container, @NonNull EditText et, @NonNull ImageContentView iv,
      @NonNull RelativeLayout ivContainer, @NonNull FrameLayout previewContainer,
      @NonNull ConstraintLayout previewContainerParent, @NonNull ScrollView scrollView,
      @NonNull TitleBar titleBar, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.btn = btn;
    this.container = container;
    this.et = et;
    this.iv = iv;
    this.ivContainer = ivContainer;
    this.previewContainer = previewContainer;
    this.previewContainerParent = previewContainerParent;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishWriteCaptionPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent: the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishWriteCaptionPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching happens through addView below, while a
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.publish_write_caption_page_2, parent, false);
    // Needs a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishWriteCaptionPage2Binding bind(@NonNull View view) {
    // Tracks the ID being looked up so a break can report it.
    int id;
    // Any missing view breaks out of this block to the throw; a successful pass leaves by the
    // return, so the throw runs only on failure.
    missingId: {
      id = R.id.btn;
      // Because the first missing view ends the search, adding one missing ID to the layout can
      // reveal the next one on the following run.
      TextView btn = ViewBindings.findChildViewById(view, id);
      if (btn == null) {
        break missingId;
      }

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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(view, id);
      if (top == null) {
        break missingId;
      }

      // Casting after every lookup means a missing child is reported before a wrong root type; a
      // root that is not a RelativeLayout throws ClassCastException here.
      return new PublishWriteCaptionPage2Binding((RelativeLayout) view, btn, container, et, iv,
          ivContainer, previewContainer, previewContainerParent, scrollView, titleBar, top);
    }
    // Example: with scroll_view removed from the layout, btn through preview_container_parent
    // resolve, id still holds R.id.scroll_view when the block breaks, and the exception message
    // ends with a name of the form package:id/scroll_view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
