/*
 * Binds a playback layout inflated into a caller-supplied parent: a KSCAnchorSurfaceView, a cover
 * image, a volume icon, a plain view, a LinearLayout container and two TextViews. inflate attaches
 * the layout's views to parent and binds parent, so getRoot is the caller's view. bind resolves
 * seven ids in a fixed order and throws NullPointerException naming the first missing one, so
 * nothing partial is ever returned.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView;

import com.vv51.mvbox.R;

public final class ViewWorkPlayBinding implements ViewBinding {
  /**
   * This is the parent or view given to bind, kept as a plain View because no cast is done on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout completeContainer;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Because this field is typed as plain View, any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View topShader;

  @NonNull
  public final TextView tvWatchAgain;

  @NonNull
  public final TextView tvWatchMore;

  @NonNull
  public final KSCAnchorSurfaceView vPlayerKscview;

  @NonNull
  public final ImageContentView videoCover;

  private ViewWorkPlayBinding(@NonNull View rootView, @NonNull LinearLayout completeContainer,
      @NonNull ImageView ivVolume, @NonNull View topShader, @NonNull TextView tvWatchAgain,
      @NonNull TextView tvWatchMore, @NonNull KSCAnchorSurfaceView vPlayerKscview,
      @NonNull ImageContentView videoCover) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.ivVolume = ivVolume;
    this.topShader = topShader;
    this.tvWatchAgain = tvWatchAgain;
    this.tvWatchMore = tvWatchMore;
    this.vPlayerKscview = vPlayerKscview;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This throws early with the message parent, since the @NonNull annotation does not block a
    // null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views to parent as they are created, which is why parent, not an
    // inflated root, is passed to bind.
    inflater.inflate(R.layout.view_work_play, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWorkPlayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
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

      id = R.id.v_player_kscview;
      KSCAnchorSurfaceView vPlayerKscview = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerKscview == null) {
        break missingId;
      }

      // videoCover is the last lookup, so it is reported missing only when all six earlier ids
      // were found.
      id = R.id.video_cover;
      ImageContentView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      return new ViewWorkPlayBinding(rootView, completeContainer, ivVolume, topShader,
          tvWatchAgain, tvWatchMore, vPlayerKscview, videoCover);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // showing its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
