/*
 * Wraps one inflated layout whose root is a FrameLayout and gives typed, final references to 23 of
 * its descendant views, so callers never look views up by id themselves. Instances come only from
 * inflate or bind. Inflate turns the layout resource into a view tree and hands it to bind. Bind
 * resolves every required child by id and passes them all to the private constructor. Each binding
 * holds only the views of the one tree it was built from, and getRoot returns that tree's top view
 * so a fragment or container can show it.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.feed.card.PostInvalidCardView;
import com.mirato.tg.home.player.SVideoPlayerView;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.LiveStateWithWidgetsView;

import com.vv51.mvbox.R;

public final class FragmentPageVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Bind casts the view it is given to FrameLayout,
   * so a tree with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is final and set once by the constructor. Bind builds no binding
   * unless all of them were found, so code holding a binding never needs to null-check these
   * fields.
   */
  @NonNull
  public final PostInvalidCardView invalidView;

  @NonNull
  public final ImageContentView ivIcon;

  @NonNull
  public final RelativeLayout videoBottomAction;

  @NonNull
  public final LinearLayout videoComment;

  @NonNull
  public final TextView videoCommentCount;

  @NonNull
  public final TextView videoDescribe;

  @NonNull
  public final TextView videoFavoriteCountTv;

  @NonNull
  public final ImageView videoFavoriteIv;

  @NonNull
  public final LinearLayout videoFavoriteLl;

  @NonNull
  public final LinearLayout videoFavoritePromptLl;

  @NonNull
  public final LinearLayout videoLike;

  @NonNull
  public final ImageView videoLikeAnimIv;

  @NonNull
  public final TextView videoLikeCount;

  @NonNull
  public final ImageView videoLikeIv;

  @NonNull
  public final ImageView videoMoreIv;

  @NonNull
  public final SVideoPlayerView videoPlayerView;

  @NonNull
  public final LinearLayout videoRightAction;

  @NonNull
  public final LinearLayout videoShare;

  @NonNull
  public final TextView videoShareCount;

  @NonNull
  public final LinearLayout videoUser;

  @NonNull
  public final TextView videoUserFollow;

  @NonNull
  public final LiveStateWithWidgetsView videoUserIv;

  @NonNull
  public final TextView videoUserName;

  /**
   * Private, so that instances come only from bind, which has already rejected any missing view.
   * The constructor only stores the references and checks nothing itself.
   */
  private FragmentPageVideoBinding(@NonNull FrameLayout rootView,
      @NonNull PostInvalidCardView invalidView, @NonNull ImageContentView ivIcon,
      @NonNull RelativeLayout videoBottomAction, @NonNull LinearLayout videoComment,
      @NonNull TextView videoCommentCount, @NonNull TextView videoDescribe,
      @NonNull TextView videoFavoriteCountTv, @NonNull ImageView videoFavoriteIv,
      @NonNull LinearLayout videoFavoriteLl, @NonNull LinearLayout videoFavoritePromptLl,
      @NonNull LinearLayout videoLike, @NonNull ImageView videoLikeAnimIv,
      @NonNull TextView videoLikeCount, @NonNull ImageView videoLikeIv,
      @NonNull ImageView videoMoreIv, @NonNull SVideoPlayerView videoPlayerView,
      @NonNull LinearLayout videoRightAction, @NonNull LinearLayout videoShare,
      @NonNull TextView videoShareCount, @NonNull LinearLayout videoUser,
      @NonNull TextView videoUserFollow, @NonNull LiveStateWithWidgetsView videoUserIv,
      @NonNull TextView videoUserName) {
    this.rootView = rootView;
    this.invalidView = invalidView;
    this.ivIcon = ivIcon;
    this.videoBottomAction = videoBottomAction;
    this.videoComment = videoComment;
    this.videoCommentCount = videoCommentCount;
    this.videoDescribe = videoDescribe;
    this.videoFavoriteCountTv = videoFavoriteCountTv;
    this.videoFavoriteIv = videoFavoriteIv;
    this.videoFavoriteLl = videoFavoriteLl;
    this.videoFavoritePromptLl = videoFavoritePromptLl;
    this.videoLike = videoLike;
    this.videoLikeAnimIv = videoLikeAnimIv;
    this.videoLikeCount = videoLikeCount;
    this.videoLikeIv = videoLikeIv;
    this.videoMoreIv = videoMoreIv;
    this.videoPlayerView = videoPlayerView;
    this.videoRightAction = videoRightAction;
    this.videoShare = videoShare;
    this.videoShareCount = videoShareCount;
    this.videoUser = videoUser;
    this.videoUserFollow = videoUserFollow;
    this.videoUserIv = videoUserIv;
    this.videoUserName = videoUserName;
  }

  /**
   * Returns the root narrowed from the interface's View to FrameLayout, so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The tree is built with no parent, so root layout
   * parameters that depend on a parent are not resolved, and nothing is attached.
   */
  @NonNull
  public static FragmentPageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout parameters and the
   * root comes back detached. When attachToParent is true the root is then added with addView;
   * parent must be non-null in that case or a NullPointerException follows.
   */
  @NonNull
  public static FragmentPageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any required id fails here rather
    // than later, when a field is first used.
    return bind(root);
  }

  /**
   * Looks up the 23 required children of rootView in a fixed order and builds the binding, or
   * throws if any of them is absent.
   */
  @NonNull
  public static FragmentPageVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup. After a break it still
    // holds the id whose view was not found, so the code after the block can name it.
    int id;
    // The labeled block is the single failure exit: any null result breaks out past the return and
    // skips all later lookups. Only when every lookup succeeds is the constructor reached.
    missingId: {
      id = R.id.invalidView;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none of them has the id.
      PostInvalidCardView invalidView = ViewBindings.findChildViewById(rootView, id);
      if (invalidView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageContentView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.video_bottom_action;
      RelativeLayout videoBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomAction == null) {
        break missingId;
      }

      id = R.id.video_comment;
      LinearLayout videoComment = ViewBindings.findChildViewById(rootView, id);
      if (videoComment == null) {
        break missingId;
      }

      id = R.id.video_comment_count;
      TextView videoCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCommentCount == null) {
        break missingId;
      }

      id = R.id.video_describe;
      TextView videoDescribe = ViewBindings.findChildViewById(rootView, id);
      if (videoDescribe == null) {
        break missingId;
      }

      id = R.id.video_favorite_count_tv;
      TextView videoFavoriteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (videoFavoriteCountTv == null) {
        break missingId;
      }

      id = R.id.video_favorite_iv;
      ImageView videoFavoriteIv = ViewBindings.findChildViewById(rootView, id);
      if (videoFavoriteIv == null) {
        break missingId;
      }

      id = R.id.video_favorite_ll;
      LinearLayout videoFavoriteLl = ViewBindings.findChildViewById(rootView, id);
      if (videoFavoriteLl == null) {
        break missingId;
      }

      id = R.id.video_favorite_prompt_ll;
      LinearLayout videoFavoritePromptLl = ViewBindings.findChildViewById(rootView, id);
      if (videoFavoritePromptLl == null) {
        break missingId;
      }

      // Example: if the layout had no video_like, the first ten lookups succeed, this one returns
      // null, and id stays R.id.video_like for the message. Later ids such as video_like_anim_iv
      // are never tried, so only the first missing view in this order is reported.
      id = R.id.video_like;
      LinearLayout videoLike = ViewBindings.findChildViewById(rootView, id);
      if (videoLike == null) {
        break missingId;
      }

      id = R.id.video_like_anim_iv;
      ImageView videoLikeAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeAnimIv == null) {
        break missingId;
      }

      id = R.id.video_like_count;
      TextView videoLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeCount == null) {
        break missingId;
      }

      id = R.id.video_like_iv;
      ImageView videoLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeIv == null) {
        break missingId;
      }

      id = R.id.video_more_iv;
      ImageView videoMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (videoMoreIv == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      SVideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_right_action;
      LinearLayout videoRightAction = ViewBindings.findChildViewById(rootView, id);
      if (videoRightAction == null) {
        break missingId;
      }

      id = R.id.video_share;
      LinearLayout videoShare = ViewBindings.findChildViewById(rootView, id);
      if (videoShare == null) {
        break missingId;
      }

      id = R.id.video_share_count;
      TextView videoShareCount = ViewBindings.findChildViewById(rootView, id);
      if (videoShareCount == null) {
        break missingId;
      }

      id = R.id.video_user;
      LinearLayout videoUser = ViewBindings.findChildViewById(rootView, id);
      if (videoUser == null) {
        break missingId;
      }

      id = R.id.video_user_follow;
      TextView videoUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (videoUserFollow == null) {
        break missingId;
      }

      id = R.id.video_user_iv;
      LiveStateWithWidgetsView videoUserIv = ViewBindings.findChildViewById(rootView, id);
      if (videoUserIv == null) {
        break missingId;
      }

      id = R.id.video_user_name;
      TextView videoUserName = ViewBindings.findChildViewById(rootView, id);
      if (videoUserName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's declared order. Swapping two of the same type,
      // such as two TextViews, would still compile but would bind the wrong views to the fields.
      return new FragmentPageVideoBinding((FrameLayout) rootView, invalidView, ivIcon,
          videoBottomAction, videoComment, videoCommentCount, videoDescribe, videoFavoriteCountTv,
          videoFavoriteIv, videoFavoriteLl, videoFavoritePromptLl, videoLike, videoLikeAnimIv,
          videoLikeCount, videoLikeIv, videoMoreIv, videoPlayerView, videoRightAction, videoShare,
          videoShareCount, videoUser, videoUserFollow, videoUserIv, videoUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. The failure surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
