/*
 * Binds the post video layout, whose views are added into a caller-supplied parent instead of
 * under their own root. inflate requires that parent, attaches the layout's views to it and binds
 * the parent, so getRoot returns it and the seven child fields are found beneath it. bind checks
 * each child in order and throws naming the first absent id, so a returned binding has no null
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ViewPostVideoBinding implements ViewBinding {
  /**
   * A plain View with no cast, since the root is the parent or whatever view bind received.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout completeContainer;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final View topShader;

  @NonNull
  public final TextView tvWatchAgain;

  @NonNull
  public final TextView tvWatchMore;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageContentView videoCover;

  private ViewPostVideoBinding(@NonNull View rootView, @NonNull LinearLayout completeContainer,
      @NonNull ImageView ivVolume, @NonNull View topShader, @NonNull TextView tvWatchAgain,
      @NonNull TextView tvWatchMore, @NonNull RelativeLayout videoContainer,
      @NonNull ImageContentView videoCover) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.ivVolume = ivVolume;
    this.topShader = topShader;
    this.tvWatchAgain = tvWatchAgain;
    this.tvWatchMore = tvWatchMore;
    this.videoContainer = videoContainer;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are attached to parent and parent becomes the root, so null is rejected at once
    // with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the views to parent and returns
    // parent, so the result need not be kept.
    inflater.inflate(R.layout.view_post_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.complete_container;
      LinearLayout completeContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeContainer == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.top_shader;
      // topShader is a plain View, so any view class with this id is accepted.
      View topShader = ViewBindings.findChildViewById(rootView, id);
      if (topShader == null) {
        break missingId;
      }

      id = R.id.tv_watch_again;
      TextView tvWatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAgain == null) {
        break missingId;
      }

      id = R.id.tv_watch_more;
      TextView tvWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchMore == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_cover;
      // videoCover must be an ImageContentView; a view of another class with this id fails at
      // assignment.
      ImageContentView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      return new ViewPostVideoBinding(rootView, completeContainer, ivVolume, topShader, tvWatchAgain,
          tvWatchMore, videoContainer, videoCover);
    }
    // If complete_container and iv_volume are found but top_shader is not, id still holds
    // top_shader's value, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
