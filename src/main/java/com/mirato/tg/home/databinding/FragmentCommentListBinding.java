/*
 * Gives a screen typed access to thirteen views: the RelativeLayout root and twelve children (an
 * ImageContentView, a LinearLayout, two RelativeLayouts, a PostCommentView, a RecyclerView and six
 * TextViews). Both inflate overloads end in bind. bind looks each id up once under the root and
 * either builds the binding with every view or throws, naming the first id it could not find.
 * Fields are final and set only in the constructor, so a binding stays tied to one inflated tree.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.comment.PostCommentView;
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class FragmentCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContentView ivHead;

  @NonNull
  public final LinearLayout llPostTop;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final PostCommentView rlPostComment;

  @NonNull
  public final RelativeLayout rlPostInfo;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherDataTip;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that bind is the only way in; it receives views already checked for null.
   */
  private FragmentCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContentView ivHead, @NonNull LinearLayout llPostTop,
      @NonNull RelativeLayout rlEmpty, @NonNull PostCommentView rlPostComment,
      @NonNull RelativeLayout rlPostInfo, @NonNull RecyclerView rvComment,
      @NonNull TextView tvContent, @NonNull TextView tvEmpty, @NonNull TextView tvName,
      @NonNull TextView tvOtherDataTip, @NonNull TextView tvStart, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llPostTop = llPostTop;
    this.rlEmpty = rlEmpty;
    this.rlPostComment = rlPostComment;
    this.rlPostInfo = rlPostInfo;
    this.rvComment = rvComment;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvOtherDataTip = tvOtherDataTip;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make inflate return the
    // parent rather than the layout root that bind needs. A null parent with attachToParent true
    // fails on addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break carries exactly the id that failed. For
    // example, if tv_empty is absent, the lookups for iv_head through tv_content have already
    // passed and the error names tv_empty.
    missingId: {
      id = R.id.iv_head;
      ImageContentView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_post_top;
      LinearLayout llPostTop = ViewBindings.findChildViewById(rootView, id);
      if (llPostTop == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_post_comment;
      // The PostCommentView type is enforced at this assignment. A view with this id but another
      // class throws ClassCastException rather than reaching the missing-view error.
      PostCommentView rlPostComment = ViewBindings.findChildViewById(rootView, id);
      if (rlPostComment == null) {
        break missingId;
      }

      id = R.id.rl_post_info;
      RelativeLayout rlPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPostInfo == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_data_tip;
      TextView tvOtherDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDataTip == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new FragmentCommentListBinding((RelativeLayout) rootView, ivHead, llPostTop, rlEmpty,
          rlPostComment, rlPostInfo, rvComment, tvContent, tvEmpty, tvName, tvOtherDataTip, tvStart,
          tvTime);
    }
    // Reached only via a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
