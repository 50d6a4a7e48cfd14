/*
 * View binding for the activity_comment layout, whose CommentLayout root holds a FrameLayout with
 * id container. inflate builds the view tree and passes it to bind, which finds the required child
 * by id and exposes it as a typed final field.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.comment.CommentLayout;

import com.vv51.mvbox.R;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final CommentLayout rootView_;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommentLayout rootView;

  private ActivityCommentBinding(@NonNull CommentLayout rootView_,
      @NonNull FrameLayout container, @NonNull CommentLayout rootView) {
    this.rootView_ = rootView_;
    this.container = container;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommentLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach set to false still gives root the parent's
    // layout params. Attaching afterwards needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the missing view's
    // id, which the code below reports.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException;
      // rootView and getRoot() return this same object.
      CommentLayout rootView_ = (CommentLayout) rootView;

      return new ActivityCommentBinding((CommentLayout) rootView, container, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
