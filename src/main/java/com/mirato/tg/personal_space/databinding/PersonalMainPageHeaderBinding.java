/*
 * Wraps the inflated personal_main_page_header layout so callers reach its eighteen child views
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind, and
 * so does a caller that already has a root view. bind looks each child up under the root and is
 * the only caller of the private constructor. Binding succeeds or fails as a whole: the first
 * child that is not found stops the lookups and throws, so no instance ever holds a partial set of
 * views.
 */
package com.mirato.tg.personal_space.databinding;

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

import com.vv51.mvbox.R;

import com.vv51.mvbox.selfview.LiveStateWithWidgetsView;
import com.vv51.mvbox.selfview.VVNumberView;

public final class PersonalMainPageHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor. bind rejects nulls before constructing,
   * so none of these fields is null on an existing binding.
   */
  @NonNull
  public final RelativeLayout actionBtn1;

  @NonNull
  public final RelativeLayout actionBtn2;

  @NonNull
  public final TextView attentionAmountTv;

  @NonNull
  public final TextView fansAmountTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView personalFollowerNumTv;

  @NonNull
  public final TextView personalFollowingNumTv;

  @NonNull
  public final TextView personalPostNumTv;

  /**
   * The type is specific to this layout. remove_fans_dialog binds the same photo_iv id to a
   * different view class, which works because each bind searches only under the root it is given.
   */
  @NonNull
  public final LiveStateWithWidgetsView photoIv;

  @NonNull
  public final TextView postsNumTv;

  @NonNull
  public final RelativeLayout rlAvatarFg;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView unameTv;

  @NonNull
  public final TextView userIdNormalView;

  @NonNull
  public final VVNumberView userIdView;

  @NonNull
  public final ImageView userLevelIv;

  @NonNull
  public final ImageView wealthLevelIv;

  /**
   * Private, so bind is the single way to create an instance; it stores the references it is given
   * without further checks.
   */
  private PersonalMainPageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBtn1, @NonNull RelativeLayout actionBtn2,
      @NonNull TextView attentionAmountTv, @NonNull TextView fansAmountTv,
      @NonNull TextView nickNameTv, @NonNull TextView personalFollowerNumTv,
      @NonNull TextView personalFollowingNumTv, @NonNull TextView personalPostNumTv,
      @NonNull LiveStateWithWidgetsView photoIv, @NonNull TextView postsNumTv,
      @NonNull RelativeLayout rlAvatarFg, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView unameTv, @NonNull TextView userIdNormalView,
      @NonNull VVNumberView userIdView, @NonNull ImageView userLevelIv,
      @NonNull ImageView wealthLevelIv) {
    this.rootView = rootView;
    this.actionBtn1 = actionBtn1;
    this.actionBtn2 = actionBtn2;
    this.attentionAmountTv = attentionAmountTv;
    this.fansAmountTv = fansAmountTv;
    this.nickNameTv = nickNameTv;
    this.personalFollowerNumTv = personalFollowerNumTv;
    this.personalFollowingNumTv = personalFollowingNumTv;
    this.personalPostNumTv = personalPostNumTv;
    this.photoIv = photoIv;
    this.postsNumTv = postsNumTv;
    this.rlAvatarFg = rlAvatarFg;
    this.tv = tv;
    this.tv1 = tv1;
    this.unameTv = unameTv;
    this.userIdNormalView = userIdNormalView;
    this.userIdView = userIdView;
    this.userLevelIv = userLevelIv;
    this.wealthLevelIv = wealthLevelIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PersonalMainPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so the parent only supplies layout parameters, then
   * adds the root by hand when attachToParent is true. In that case parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static PersonalMainPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_main_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order, action_btn_1 through wealth_level_iv, and builds the
   * binding only if all are found. For example, if both action buttons exist but
   * attentionAmount_tv does not, id still holds R.id.attentionAmount_tv when the block is left,
   * and none of the later views is looked up.
   */
  @NonNull
  public static PersonalMainPageHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is assigned before each lookup because it is what the failure path reports; updating it
      // after the call would name the wrong view.
      id = R.id.action_btn_1;
      RelativeLayout actionBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn1 == null) {
        break missingId;
      }

      id = R.id.action_btn_2;
      RelativeLayout actionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn2 == null) {
        break missingId;
      }

      id = R.id.attentionAmount_tv;
      TextView attentionAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionAmountTv == null) {
        break missingId;
      }

      id = R.id.fansAmount_tv;
      TextView fansAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansAmountTv == null) {
        break missingId;
      }

      id = R.id.nickName_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.personal_follower_num_tv;
      TextView personalFollowerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (personalFollowerNumTv == null) {
        break missingId;
      }

      id = R.id.personal_following_num_tv;
      TextView personalFollowingNumTv = ViewBindings.findChildViewById(rootView, id);
      if (personalFollowingNumTv == null) {
        break missingId;
      }

      id = R.id.personal_post_num_tv;
      TextView personalPostNumTv = ViewBindings.findChildViewById(rootView, id);
      if (personalPostNumTv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      LiveStateWithWidgetsView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.postsNum_tv;
      TextView postsNumTv = ViewBindings.findChildViewById(rootView, id);
      if (postsNumTv == null) {
        break missingId;
      }

      id = R.id.rl_avatar_fg;
      RelativeLayout rlAvatarFg = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarFg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.uname_tv;
      TextView unameTv = ViewBindings.findChildViewById(rootView, id);
      if (unameTv == null) {
        break missingId;
      }

      id = R.id.user_id_normal_view;
      TextView userIdNormalView = ViewBindings.findChildViewById(rootView, id);
      if (userIdNormalView == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      VVNumberView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.user_level_iv;
      ImageView userLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      id = R.id.wealth_level_iv;
      ImageView wealthLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast after the children, so
      // a missing child is reported before a wrong root type.
      return new PersonalMainPageHeaderBinding((LinearLayout) rootView, actionBtn1, actionBtn2,
          attentionAmountTv, fansAmountTv, nickNameTv, personalFollowerNumTv, personalFollowingNumTv,
          personalPostNumTv, photoIv, postsNumTv, rlAvatarFg, tv, tv1, unameTv, userIdNormalView,
          userIdView, userLevelIv, wealthLevelIv);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
