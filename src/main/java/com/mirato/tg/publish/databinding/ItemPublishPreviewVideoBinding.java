/*
 * Binds the item_publish_preview_video layout: a FrameLayout root holding a RelativeLayout found
 * by video_viewer. inflate builds the tree and calls bind. bind requires that child and throws
 * with its id's name when it is absent.
 */
package com.mirato.tg.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemPublishPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into this field rather than looking it up
   * by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout videoViewer;

  private ItemPublishPreviewVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RelativeLayout videoViewer) {
    this.rootView = rootView;
    this.container = container;
    this.videoViewer = videoViewer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishPreviewVideoBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root that is not a FrameLayout throws
    // ClassCastException before any id is checked.
    FrameLayout container = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.video_viewer;
      RelativeLayout videoViewer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewer == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both fields end up pointing at the
      // same view.
      return new ItemPublishPreviewVideoBinding((FrameLayout) rootView, container, videoViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
