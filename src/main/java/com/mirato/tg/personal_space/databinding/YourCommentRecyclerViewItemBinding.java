/*
 * Holds typed references to the views of one item in the your_comment_recycler_view_item layout: a
 * YourCommentView, a cover image, a nested RecyclerView for replies and a more-replies row with
 * its text. inflate creates the item tree from the layout and hands its root to bind. bind looks
 * up each of the five required children by id. It then either returns a binding that keeps them or
 * throws, naming the first one it could not find. The root must be a LinearLayout, since bind
 * casts it.
 */
package com.mirato.tg.personal_space.databinding;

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

import com.vv51.mvbox.R;

import com.mirato.tg.personal.youractivity.YourCommentView;
import com.vv51.imageloader.ImageContentView;

public final class YourCommentRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YourCommentView commentView;

  @NonNull
  public final LinearLayout llMoreReply;

  @NonNull
  public final ImageContentView myCommentPostCover;

  /**
   * Nested list inside this item; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCommentReply;

  @NonNull
  public final TextView tvMoreReply;

  private YourCommentRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull YourCommentView commentView, @NonNull LinearLayout llMoreReply,
      @NonNull ImageContentView myCommentPostCover, @NonNull RecyclerView rvCommentReply,
      @NonNull TextView tvMoreReply) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.llMoreReply = llMoreReply;
    this.myCommentPostCover = myCommentPostCover;
    this.rvCommentReply = rvCommentReply;
    this.tvMoreReply = tvMoreReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourCommentRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourCommentRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so when attachToParent is true and parent is null the addView
    // call below throws NullPointerException; callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.your_comment_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourCommentRecyclerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor and falls through to the exception, and because id is
    // reassigned before each lookup, it names the view that was not found. Example: if commentView
    // and ll_more_reply exist but my_comment_post_cover does not, the message names
    // my_comment_post_cover, and rv_comment_reply and tv_more_reply are never looked up.
    missingId: {
      id = R.id.commentView;
      YourCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.ll_more_reply;
      LinearLayout llMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (llMoreReply == null) {
        break missingId;
      }

      id = R.id.my_comment_post_cover;
      ImageContentView myCommentPostCover = ViewBindings.findChildViewById(rootView, id);
      if (myCommentPostCover == null) {
        break missingId;
      }

      id = R.id.rv_comment_reply;
      RecyclerView rvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_more_reply;
      TextView tvMoreReply = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreReply == null) {
        break missingId;
      }

      return new YourCommentRecyclerViewItemBinding((LinearLayout) rootView, commentView,
          llMoreReply, myCommentPostCover, rvCommentReply, tvMoreReply);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
