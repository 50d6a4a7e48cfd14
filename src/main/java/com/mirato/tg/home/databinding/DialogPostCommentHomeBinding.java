/*
 * Binds the dialog_post_comment_home layout, whose RelativeLayout root holds one required
 * PostCommentView with id rl_post_comment, exposed as rlPostComment. inflate builds the tree and
 * bind checks for that child.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.comment.PostCommentView;

import com.vv51.mvbox.R;

public final class DialogPostCommentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PostCommentView rlPostComment;

  private DialogPostCommentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull PostCommentView rlPostComment) {
    this.rootView = rootView;
    this.rlPostComment = rlPostComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostCommentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostCommentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives root matching layout params; attaching is a separate
    // addView step that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_post_comment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostCommentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rl_post_comment;
      // A view under this id that is not a PostCommentView fails the assignment with
      // ClassCastException.
      PostCommentView rlPostComment = ViewBindings.findChildViewById(rootView, id);
      if (rlPostComment == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked; any other root type throws
      // ClassCastException.
      return new DialogPostCommentHomeBinding((RelativeLayout) rootView, rlPostComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
