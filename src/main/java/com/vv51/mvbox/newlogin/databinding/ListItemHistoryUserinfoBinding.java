/*
 * Binds the list_item_history_userinfo layout to typed fields: a RelativeLayout root, a delete
 * ImageView, a BaseSimpleDrawee head icon and a number TextView. Both inflate overloads inflate
 * the layout, optionally attach it, and then call bind. bind resolves each child id in turn and
 * builds the binding only when all three exist; a missing view raises a NullPointerException
 * carrying that id's resource name.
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

public final class ListItemHistoryUserinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivListItemHistoryVvDelete;

  @NonNull
  public final BaseSimpleDrawee sdListItemHistoryHeadIcon;

  @NonNull
  public final TextView tvListItemHistoryVvNumber;

  private ListItemHistoryUserinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivListItemHistoryVvDelete,
      @NonNull BaseSimpleDrawee sdListItemHistoryHeadIcon,
      @NonNull TextView tvListItemHistoryVvNumber) {
    this.rootView = rootView;
    this.ivListItemHistoryVvDelete = ivListItemHistoryVvDelete;
    this.sdListItemHistoryHeadIcon = sdListItemHistoryHeadIcon;
    this.tvListItemHistoryVvNumber = tvListItemHistoryVvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same result as attaching
    // during inflation, while keeping the parent's layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_history_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump past the constructor call; id is
    // updated before each lookup so it identifies the view that failed.
    missingId: {
      id = R.id.iv_list_item_history_vv_delete;
      ImageView ivListItemHistoryVvDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemHistoryVvDelete == null) {
        break missingId;
      }

      id = R.id.sd_list_item_history_head_icon;
      // The lookup is generic, so the result is cast to whatever type it is assigned to. A view of
      // another class under this id fails with ClassCastException rather than yielding null.
      BaseSimpleDrawee sdListItemHistoryHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdListItemHistoryHeadIcon == null) {
        break missingId;
      }

      id = R.id.tv_list_item_history_vv_number;
      TextView tvListItemHistoryVvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemHistoryVvNumber == null) {
        break missingId;
      }

      // The root view passed in must itself be a RelativeLayout.
      return new ListItemHistoryUserinfoBinding((RelativeLayout) rootView,
          ivListItemHistoryVvDelete, sdListItemHistoryHeadIcon, tvListItemHistoryVvNumber);
    }
    // Reached only through a break, so id is the first required child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
