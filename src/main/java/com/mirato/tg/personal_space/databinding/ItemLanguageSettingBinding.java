/*
 * Holds typed references to the select icon, title and subtitle of the item_language_setting
 * layout, whose root is a RelativeLayout. inflate creates the tree and hands it to bind. bind
 * casts the root, looks up the three children in order, and throws naming the first one that is
 * absent.
 */
package com.mirato.tg.personal_space.databinding;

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

import com.vv51.mvbox.R;

public final class ItemLanguageSettingBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same object as the public rootView field, so the two always
   * refer to one layout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemLanguageSettingBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout rootView,
      @NonNull ImageView selectIv, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens in the
    // explicit addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is also exposed as the rootView field
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      // The root cast happens before any lookup, so a root of another type throws
      // ClassCastException even when all children exist.
      id = R.id.select_iv;
      ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootLayout fills both root parameters; the root is never looked up by id.
      return new ItemLanguageSettingBinding(rootLayout, rootLayout, selectIv, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
