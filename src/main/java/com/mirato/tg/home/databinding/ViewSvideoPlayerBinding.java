/*
 * Binds a video player layout that is inflated straight into a caller-supplied parent. inflate
 * adds the layout's views to parent and then binds parent itself, so getRoot returns that parent
 * rather than a new root. bind finds four required children by id (a container, a cover image, a
 * volume area and a volume icon) and throws, naming the first one missing.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public final class ViewSvideoPlayerBinding implements ViewBinding {
  /**
   * This is kept as a plain View, not a layout type, because it is whichever parent or view was
   * passed to bind, with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageContentView videoCover;

  @NonNull
  public final RelativeLayout videoVolume;

  @NonNull
  public final ImageView videoVolumeIv;

  private ViewSvideoPlayerBinding(@NonNull View rootView, @NonNull RelativeLayout videoContainer,
      @NonNull ImageContentView videoCover, @NonNull RelativeLayout videoVolume,
      @NonNull ImageView videoVolumeIv) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoCover = videoCover;
    this.videoVolume = videoVolume;
    this.videoVolumeIv = videoVolumeIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSvideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite @NonNull, since the annotation is not enforced at run time. A null
    // parent therefore fails here with the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so there is no detached root to
    // return and parent is bound instead.
    inflater.inflate(R.layout.view_svideo_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSvideoPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageContentView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_volume;
      RelativeLayout videoVolume = ViewBindings.findChildViewById(rootView, id);
      if (videoVolume == null) {
        break missingId;
      }

      id = R.id.video_volume_iv;
      ImageView videoVolumeIv = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeIv == null) {
        break missingId;
      }

      return new ViewSvideoPlayerBinding(rootView, videoContainer, videoCover, videoVolume,
          videoVolumeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
