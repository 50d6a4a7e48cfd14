/*
 * Binds the dialog_comment_half_screen layout: a BottomDialogLayout root holding a CommentLayout
 * and a FrameLayout. bind looks up the two children in a fixed order and reports the first one
 * missing. getRoot and the llRoot field refer to the same root object.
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
import com.vv51.base.dialog.view.BottomDialogLayout;

import com.vv51.mvbox.R;

/**
 * 半屏评论弹窗
 */
public final class DialogCommentHalfScreenBinding implements ViewBinding {
  @NonNull
  private final BottomDialogLayout rootView;

  @NonNull
  public final CommentLayout commentLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final BottomDialogLayout llRoot;

  private DialogCommentHalfScreenBinding(@NonNull BottomDialogLayout rootView,
      @NonNull CommentLayout commentLayout, @NonNull FrameLayout flContainer,
      @NonNull BottomDialogLayout llRoot) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.flContainer = flContainer;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public BottomDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout params; addView does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentHalfScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.commentLayout;
      CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // Lookups run in order: if commentLayout is found but fl_container is not, id already holds
      // R.id.fl_container and the error names that view. If both are missing, only commentLayout
      // is reported.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // before the binding is built.
      BottomDialogLayout llRoot = (BottomDialogLayout) rootView;

      return new DialogCommentHalfScreenBinding((BottomDialogLayout) rootView, commentLayout,
          flContainer, llRoot);
    }
    // The exception message ends with the full resource name of whichever id was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
