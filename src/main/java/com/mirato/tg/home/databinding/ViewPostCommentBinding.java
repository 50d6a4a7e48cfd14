/*
 * Binds view_post_comment, which holds a comment input, a head image, a post row and a reply row
 * with a name and a close image. inflate adds the layout's views into a required parent and binds
 * that parent, so the root is the caller's view group. bind walks seven ids in a fixed order,
 * passes them to the constructor, and throws naming the first one missing.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ViewPostCommentBinding implements ViewBinding {
  /**
   * This is the caller's parent after inflate, or the view given to bind; it is not one of the
   * layout's own views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageContentView ivHead;

  @NonNull
  public final ImageView ivReplyClose;

  @NonNull
  public final RelativeLayout rlPost;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvReplyName;

  private ViewPostCommentBinding(@NonNull View rootView, @NonNull EditText etComment,
      @NonNull ImageContentView ivHead, @NonNull ImageView ivReplyClose,
      @NonNull RelativeLayout rlPost, @NonNull RelativeLayout rlReply, @NonNull TextView tvPost,
      @NonNull TextView tvReplyName) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivHead = ivHead;
    this.ivReplyClose = ivReplyClose;
    this.rlPost = rlPost;
    this.rlReply = rlReply;
    this.tvPost = tvPost;
    this.tvReplyName = tvReplyName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Backs up @NonNull at runtime: a null parent throws with the message "parent" before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root means attach, so the views land under parent, where bind looks for them.
    inflater.inflate(R.layout.view_post_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id on the first view that is
    // absent. For example, if rl_reply is missing, et_comment, iv_head, iv_reply_close and rl_post
    // are found first and the message names rl_reply.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findChildViewById searches only below rootView, so an iv_head outside this tree is not
      // picked up.
      ImageContentView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      ImageView ivReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.rl_post;
      RelativeLayout rlPost = ViewBindings.findChildViewById(rootView, id);
      if (rlPost == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      // rootView is passed through as is, with no cast, so the root type is whatever the caller
      // supplied.
      return new ViewPostCommentBinding(rootView, etComment, ivHead, ivReplyClose, rlPost, rlReply,
          tvPost, tvReplyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the id to its resource name for the message. A missing view surfaces as
    // NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
