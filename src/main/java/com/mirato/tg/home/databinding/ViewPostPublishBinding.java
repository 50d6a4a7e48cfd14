/*
 * Binds the publish layout, whose views are added straight into a caller-supplied parent rather
 * than under a root of their own. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent and the nine child fields are found beneath it. bind also
 * works on any view that already contains these ids.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.BidiTextView;

import com.vv51.mvbox.R;

public final class ViewPostPublishBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, because the root is whatever parent or view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageContentView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPublishContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BidiTextView tvContent;

  private ViewPostPublishBinding(@NonNull View rootView, @NonNull ImageContentView ivCover,
      @NonNull ImageView ivMore, @NonNull ImageView ivRetry, @NonNull ImageView ivSuccess,
      @NonNull ImageView ivVideo, @NonNull View line, @NonNull LinearLayout llPublishContent,
      @NonNull ProgressBar progressBar, @NonNull BidiTextView tvContent) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivRetry = ivRetry;
    this.ivSuccess = ivSuccess;
    this.ivVideo = ivVideo;
    this.line = line;
    this.llPublishContent = llPublishContent;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostPublishBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here: the views are attached to it and it becomes the binding's root, so
    // a null parent fails at once with its name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the layout's views to parent and returns parent, so the returned
    // view is ignored and parent is bound.
    inflater.inflate(R.layout.view_post_publish, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostPublishBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById looks below rootView, so after inflate every child is searched for under
      // parent; a null result ends the block.
      ImageContentView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_publish_content;
      LinearLayout llPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (llPublishContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tvContent must be a BidiTextView; a view of another class with this id fails at
      // assignment.
      BidiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewPostPublishBinding(rootView, ivCover, ivMore, ivRetry, ivSuccess, ivVideo,
          line, llPublishContent, progressBar, tvContent);
    }
    // id holds the last id tried: if iv_cover through iv_video are found but line is not, the
    // message names line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
