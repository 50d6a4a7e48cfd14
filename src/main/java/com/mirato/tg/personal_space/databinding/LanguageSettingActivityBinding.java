/*
 * Holds the title bar, progress bar and RecyclerView of the language_setting_activity layout, plus
 * its LinearLayout root, which is reachable through getRoot and through the public rootView field.
 * inflate builds the tree and defers to bind. bind checks loading, casts the root, then checks rv
 * and title_bar, and throws with the first id that is absent.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;

public final class LanguageSettingActivityBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  private LanguageSettingActivityBinding(@NonNull LinearLayout rootView_,
      @NonNull ProgressBar loading, @NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TitleBar titleBar) {
    this.rootView_ = rootView_;
    this.loading = loading;
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LanguageSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation only; attaching is done explicitly below
    // and fails with a null parent.
    View root = inflater.inflate(R.layout.language_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root itself is also exposed as the rootView field
      LinearLayout rootLayout = (LinearLayout) rootView;
      // The root cast sits after the loading lookup, so a missing loading view is reported before
      // a wrong root type would surface as ClassCastException.
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootLayout fills both root parameters, so rootView and getRoot() return the same
      // LinearLayout.
      return new LanguageSettingActivityBinding(rootLayout, loading, rootLayout, rv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
