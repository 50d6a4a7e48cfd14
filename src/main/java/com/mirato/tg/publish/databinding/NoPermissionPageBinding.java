/*
 * Binds the no_permission_page layout: a LinearLayout whose root doubles as noPermissionLayout,
 * with a title bar and a request-permission text inside it. inflate creates the tree and defers to
 * bind. bind checks the two children by id and either returns the binding or throws, naming the
 * first missing one.
 */
package com.mirato.tg.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public final class NoPermissionPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id, since bind assigns the root view here, so this field and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout noPermissionLayout;

  @NonNull
  public final TextView requestPermissionTv;

  @NonNull
  public final TitleBar titleBar;

  private NoPermissionPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noPermissionLayout, @NonNull TextView requestPermissionTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.noPermissionLayout = noPermissionLayout;
    this.requestPermissionTv = requestPermissionTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPermissionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPermissionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_permission_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPermissionPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, before id is assigned; id is set before every break, so the
      // exception message always has a value.
      LinearLayout noPermissionLayout = (LinearLayout) rootView;

      id = R.id.request_permission_tv;
      TextView requestPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionTv == null) {
        break missingId;
      }

      // Looked up after request_permission_tv, so when both views are missing only
      // request_permission_tv is reported.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new NoPermissionPageBinding((LinearLayout) rootView, noPermissionLayout,
          requestPermissionTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
