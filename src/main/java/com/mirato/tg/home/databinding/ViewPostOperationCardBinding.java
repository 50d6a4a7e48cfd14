/*
 * Binds the post operation card: a root LinearLayout holding fourteen required children, made up
 * of ImageViews, LinearLayouts, a RelativeLayout, TextViews, an ImageContentView and an
 * ExpandableTextViewEx. Callers use inflate, which builds the layout and hands the root to bind,
 * or call bind on an existing view. bind resolves every child by id in a fixed order and
 * constructs the binding only when all are present, so each public field is non-null and fixed for
 * the binding's life.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.selfview.ExpandableTextViewEx;
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ViewPostOperationCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeAnim;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageContentView ivUserComment;

  @NonNull
  public final LinearLayout llAddComment;

  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final RelativeLayout rlCommentTip;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final ExpandableTextViewEx tvDes;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments are stored as given.
   */
  private ViewPostOperationCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLike, @NonNull ImageView ivLikeAnim,
      @NonNull ImageView ivShare, @NonNull ImageContentView ivUserComment,
      @NonNull LinearLayout llAddComment, @NonNull LinearLayout llCommentContainer,
      @NonNull RelativeLayout rlCommentTip, @NonNull TextView tvCommentCount,
      @NonNull ExpandableTextViewEx tvDes, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivLikeAnim = ivLikeAnim;
    this.ivShare = ivShare;
    this.ivUserComment = ivUserComment;
    this.llAddComment = llAddComment;
    this.llCommentContainer = llCommentContainer;
    this.rlCommentTip = rlCommentTip;
    this.tvCommentCount = tvCommentCount;
    this.tvDes = tvDes;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostOperationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostOperationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and false, the inflater builds layout params for that parent but does not
    // add the view; addView below does that only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_post_operation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view that holds these ids; it does not inflate anything itself.
   */
  @NonNull
  public static ViewPostOperationCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_comment;
      // findChildViewById searches below rootView and returns null when no view has this id, which
      // ends the block.
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_like_anim;
      ImageView ivLikeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeAnim == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_comment;
      // Typed as ImageContentView, unlike the plain ImageView lookups; a view of another class
      // with this id fails when assigned.
      ImageContentView ivUserComment = ViewBindings.findChildViewById(rootView, id);
      if (ivUserComment == null) {
        break missingId;
      }

      id = R.id.ll_add_comment;
      LinearLayout llAddComment = ViewBindings.findChildViewById(rootView, id);
      if (llAddComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_container;
      LinearLayout llCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContainer == null) {
        break missingId;
      }

      id = R.id.rl_comment_tip;
      RelativeLayout rlCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      // The description must likewise be an ExpandableTextViewEx.
      ExpandableTextViewEx tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The last lookup; reaching the return means all fourteen children were found.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ViewPostOperationCardBinding((LinearLayout) rootView, ivComment, ivFavorite,
          ivLike, ivLikeAnim, ivShare, ivUserComment, llAddComment, llCommentContainer,
          rlCommentTip, tvCommentCount, tvDes, tvLikeCount, tvName, tvTime);
    }
    // Checks run in declared order, so the first absent id wins: with both iv_like and tv_time
    // missing, id holds iv_like's value here and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
