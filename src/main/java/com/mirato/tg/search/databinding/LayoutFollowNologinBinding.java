/*
 * Gives typed access to a layout holding a background image and two texts, with a RelativeLayout
 * root. inflate builds the view tree and passes it to bind. bind resolves each child by id and
 * returns the holder only when all three are found; otherwise it throws with the missing id's
 * resource name.
 */
package com.mirato.tg.search.databinding;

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

public final class LayoutFollowNologinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lvBg;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView tvLogin;

  private LayoutFollowNologinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lvBg,
      @NonNull TextView textContent, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.lvBg = lvBg;
    this.textContent = textContent;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowNologinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. The view is added manually
    // afterwards, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_follow_nologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowNologinBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the thrown message can name the one that failed. For a
    // layout lacking tv_login, the first two lookups pass and the message names tv_login.
    missingId: {
      id = R.id.lv_bg;
      ImageView lvBg = ViewBindings.findChildViewById(rootView, id);
      if (lvBg == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutFollowNologinBinding((RelativeLayout) rootView, lvBg, textContent, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
