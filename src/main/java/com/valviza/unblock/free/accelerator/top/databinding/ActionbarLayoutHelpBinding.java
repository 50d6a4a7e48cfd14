/*
 * Finds the three views of a help action bar inside a given root and holds them as fields. bind is
 * the only way to get an instance, since the constructor is private.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

/** Binding of actionbar_layout_help: the back button, the title and the right (help) button. */
public final class ActionbarLayoutHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final TextView tvTitle;

  private ActionbarLayoutHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarLayoutHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When a view is missing, the break
    // therefore leaves id naming exactly that view, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Any other root type throws ClassCastException
      // here, after all three children were found.
      return new ActionbarLayoutHelpBinding((RelativeLayout) rootView, btnBack, btnRight, tvTitle);
    }
    // Example: with tv_title absent, id still holds R.id.tv_title and the message ends in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
