/*
 * Binds the your_sub_comment_recycler_view_item layout: a LinearLayout root holding a single
 * YourCommentView found under sub_commentView. inflate builds the tree and calls bind, which
 * returns the binding when that child exists and otherwise throws with the id's resource name.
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

import com.mirato.tg.personal.youractivity.YourCommentView;

public final class YourSubCommentRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YourCommentView subCommentView;

  private YourSubCommentRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull YourCommentView subCommentView) {
    this.rootView = rootView;
    this.subCommentView = subCommentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourSubCommentRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourSubCommentRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_sub_comment_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourSubCommentRecyclerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the labeled block holds a single check; a null lookup breaks
    // out with id still set to sub_commentView for the message.
    missingId: {
      id = R.id.sub_commentView;
      YourCommentView subCommentView = ViewBindings.findChildViewById(rootView, id);
      if (subCommentView == null) {
        break missingId;
      }

      // rootView itself is cast here, not searched, because the lookup above only looks below it.
      return new YourSubCommentRecyclerViewItemBinding((LinearLayout) rootView, subCommentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
