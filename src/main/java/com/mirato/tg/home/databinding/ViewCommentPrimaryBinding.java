/*
 * Binds view_comment_primary, whose LinearLayout root holds a CommonCommentView, a RecyclerView
 * and a more-reply row. Both inflate methods inflate without attaching, add the result to the
 * parent only if asked, and then call bind. bind finds four child views by id and, on the first
 * one missing, throws with that id's resource name. So a returned binding has every field set.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.comment.CommonCommentView;

import com.vv51.mvbox.R;

public final class ViewCommentPrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonCommentView commentView;

  @NonNull
  public final LinearLayout llMoreReply;

  @NonNull
  public final RecyclerView rvCommentReply;

  @NonNull
  public final TextView tvMoreReply;

  private ViewCommentPrimaryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonCommentView commentView, @NonNull LinearLayout llMoreReply,
      @NonNull RecyclerView rvCommentReply, @NonNull TextView tvMoreReply) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.llMoreReply = llMoreReply;
    this.rvCommentReply = rvCommentReply;
    this.tvMoreReply = tvMoreReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets parent supply layout params without adding
    // the view twice.
    View root = inflater.inflate(R.layout.view_comment_primary, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the failure path after this block reports the view that
    // stopped the chain. The order is commentView, ll_more_reply, rv_comment_reply, tv_more_reply.
    missingId: {
      id = R.id.commentView;
      CommonCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.ll_more_reply;
      LinearLayout llMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (llMoreReply == null) {
        break missingId;
      }

      id = R.id.rv_comment_reply;
      // findChildViewById is generic, so the RecyclerView type comes from this variable. A view of
      // another type under this id fails with ClassCastException at this assignment, not with the
      // missing-view error.
      RecyclerView rvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_more_reply;
      TextView tvMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreReply == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the type getRoot returns.
      return new ViewCommentPrimaryBinding((LinearLayout) rootView, commentView, llMoreReply,
          rvCommentReply, tvMoreReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first of the four ids that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
