/*
 * Binds the post title card: a root RelativeLayout with four required children, an ImageView, a
 * LiveStateWithWidgetsView and two TextViews. inflate builds the layout and passes the root to
 * bind, which checks every child before constructing, so no field of a returned binding is null.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.selfview.LiveStateWithWidgetsView;

import com.vv51.mvbox.R;

public final class ViewPostTitleCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LiveStateWithWidgetsView ivUser;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  private ViewPostTitleCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull LiveStateWithWidgetsView ivUser, @NonNull TextView tvFollow,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivUser = ivUser;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostTitleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostTitleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with false so layout params match it without attaching; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_post_title_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostTitleCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_user;
      // Must be a LiveStateWithWidgetsView; a different view class with this id fails at
      // assignment.
      LiveStateWithWidgetsView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException.
      return new ViewPostTitleCardBinding((RelativeLayout) rootView, ivMore, ivUser, tvFollow,
          tvName);
    }
    // id holds the first id not found in the order iv_more, iv_user, tv_follow, tv_name; if only
    // tv_follow is absent, the message names tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
