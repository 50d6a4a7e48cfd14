/*
 * Holds the views of view_comment_common under a RelativeLayout root. Both inflate forms inflate
 * the layout detached and add it to the parent themselves when asked. Both then go through bind,
 * which looks up six child views by id in a fixed order and fails on the first one that is absent.
 * getRoot returns a RelativeLayout because bind casts the root it is given to that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ViewCommentCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContentView ivHead;

  @NonNull
  public final LinearLayout llCommentInfo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  private ViewCommentCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContentView ivHead, @NonNull LinearLayout llCommentInfo,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvReply,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llCommentInfo = llCommentInfo;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent still supplies layout
    // params but the view is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.view_comment_common, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Each inflate path ends here, so a layout missing any required id fails the same way however
    // it was created.
    return bind(root);
  }

  @NonNull
  public static ViewCommentCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the first view not found. For example, if tv_name is absent, iv_head, ll_comment_info and
    // tv_content pass and the exception names tv_name.
    missingId: {
      id = R.id.iv_head;
      // findChildViewById searches only below rootView, so views with the same id elsewhere in the
      // window are not matched.
      ImageContentView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_comment_info;
      LinearLayout llCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, matching getRoot's declared
      // type.
      return new ViewCommentCommonBinding((RelativeLayout) rootView, ivHead, llCommentInfo,
          tvContent, tvName, tvReply, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name for the message; it throws if
    // the id has no resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
