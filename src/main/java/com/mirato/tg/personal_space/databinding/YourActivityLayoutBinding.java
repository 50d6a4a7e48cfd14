/*
 * Wraps the your_activity_layout layout, whose root is a LinearLayout. inflate builds the tree and
 * calls bind. bind checks the title bar, the comments layout and the likes layout in that order
 * and throws on the first that is missing. The three views and the root are held in final fields,
 * and getRoot returns the root.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;

public final class YourActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout yourActivityCommentsLayout;

  @NonNull
  public final LinearLayout yourActivityLikesLayout;

  private YourActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull LinearLayout yourActivityCommentsLayout,
      @NonNull LinearLayout yourActivityLikesLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.yourActivityCommentsLayout = yourActivityCommentsLayout;
    this.yourActivityLikesLayout = yourActivityLikesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Neither adds the view to a parent nor gives it parent layout params; the caller places getRoot
   * where it belongs.
   */
  @NonNull
  public static YourActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params that match the parent, while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.your_activity_layout, parent, false);
    // Passing true together with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves this block either through the return, when all three views are found, or
    // through a break that keeps the failing id for the message below.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.your_activity_comments_layout;
      LinearLayout yourActivityCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourActivityCommentsLayout == null) {
        break missingId;
      }

      id = R.id.your_activity_likes_layout;
      LinearLayout yourActivityLikesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourActivityLikesLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException even
      // though every lookup succeeded.
      return new YourActivityLayoutBinding((LinearLayout) rootView, titleBar,
          yourActivityCommentsLayout, yourActivityLikesLayout);
    }
    // Example: a tree without your_activity_likes_layout leaves id at that value, and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
