/*
 * Wraps a view tree from the your_comment_view layout, whose root is a RelativeLayout, and exposes
 * the avatar image, the comment info row, the name text and the time text as fields. inflate
 * creates the tree and defers to bind. bind resolves the four children by id in a fixed order and
 * builds the binding only when all of them exist; otherwise it throws, naming the missing id.
 */
package com.mirato.tg.personal_space.databinding;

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

import com.vv51.mvbox.R;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.EllipsizeTextView;

public final class YourCommentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageContentView ivHead;

  @NonNull
  public final LinearLayout llCommentInfo;

  /**
   * Typed as EllipsizeTextView, and the lookup result is assigned to a local of this type, so a
   * tv_name view of another class fails there with ClassCastException.
   */
  @NonNull
  public final EllipsizeTextView tvName;

  @NonNull
  public final TextView tvTime;

  private YourCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageContentView ivHead, @NonNull LinearLayout llCommentInfo,
      @NonNull EllipsizeTextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llCommentInfo = llCommentInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourCommentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageContentView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_comment_info;
      LinearLayout llCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EllipsizeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type throws
      // ClassCastException instead of the missing-view exception.
      return new YourCommentViewBinding((RelativeLayout) rootView, ivHead, llCommentInfo, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
