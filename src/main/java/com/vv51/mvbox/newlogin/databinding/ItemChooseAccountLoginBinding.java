/*
 * Binds the item_choose_account_login layout, which has a head-icon drawee, an arrow image and two
 * text views under a RelativeLayout root. inflate builds the tree and calls bind. bind searches
 * for the four views in declaration order and constructs the binding only when all of them are
 * found. If one is absent, the labeled block is left early and the exception names that view's
 * resource.
 */
package com.vv51.mvbox.newlogin.databinding;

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

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import com.vv51.mvbox.R;

/**
 * All fields are final and non-null, so each inflated view tree needs its own binding.
 */
public final class ItemChooseAccountLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseSimpleDrawee bsdItemChooseAccountHeadicon;

  @NonNull
  public final ImageView ivItemChooseAccountArrow;

  @NonNull
  public final TextView tvItemChooseAccountNickname;

  @NonNull
  public final TextView tvItemChooseAccountVvid;

  private ItemChooseAccountLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseSimpleDrawee bsdItemChooseAccountHeadicon,
      @NonNull ImageView ivItemChooseAccountArrow, @NonNull TextView tvItemChooseAccountNickname,
      @NonNull TextView tvItemChooseAccountVvid) {
    this.rootView = rootView;
    this.bsdItemChooseAccountHeadicon = bsdItemChooseAccountHeadicon;
    this.ivItemChooseAccountArrow = ivItemChooseAccountArrow;
    this.tvItemChooseAccountNickname = tvItemChooseAccountNickname;
    this.tvItemChooseAccountVvid = tvItemChooseAccountVvid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching by hand keeps the inflated root, not
    // the parent, as the view given to bind.
    View root = inflater.inflate(R.layout.item_choose_account_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAccountLoginBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so on failure id identifies exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.bsd_item_choose_account_headicon;
      // The match is cast to BaseSimpleDrawee; a view with this id but another type fails with
      // ClassCastException.
      BaseSimpleDrawee bsdItemChooseAccountHeadicon = ViewBindings.findChildViewById(rootView, id);
      if (bsdItemChooseAccountHeadicon == null) {
        break missingId;
      }

      id = R.id.iv_item_choose_account_arrow;
      ImageView ivItemChooseAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemChooseAccountArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_choose_account_nickname;
      TextView tvItemChooseAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChooseAccountNickname == null) {
        break missingId;
      }

      id = R.id.tv_item_choose_account_vvid;
      TextView tvItemChooseAccountVvid = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChooseAccountVvid == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemChooseAccountLoginBinding((RelativeLayout) rootView,
          bsdItemChooseAccountHeadicon, ivItemChooseAccountArrow, tvItemChooseAccountNickname,
          tvItemChooseAccountVvid);
    }
    // For example, if tv_item_choose_account_vvid is absent, the first three lookups succeed and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
