/*
 * Declares the data-binding holder for fragment_show_user, which exposes a title bar and four text
 * views as final fields. The static inflate and bind overloads go through ViewDataBinding, which
 * picks the concrete subclass for that layout and fills the fields. The shorter overloads pass
 * DataBindingUtil's default component on to the deprecated ones that take a component explicitly.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

/**
 * Abstract, so instances come only from the subclass chosen for this layout; callers obtain one
 * through inflate or bind.
 */
public abstract class FragmentShowUserBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickname;

  /**
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected FragmentShowUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvAction, TextView tvCode, TextView tvEmail, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvCode = tvCode;
    this.tvEmail = tvEmail;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static FragmentShowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the resulting view is detached.
    return ViewDataBinding.<FragmentShowUserBinding>inflateInternal(inflater, R.layout.fragment_show_user, null, false, component);
  }

  @NonNull
  public static FragmentShowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through; inflateInternal returns the binding for the
    // inflated layout.
    return ViewDataBinding.<FragmentShowUserBinding>inflateInternal(inflater, R.layout.fragment_show_user, root, attachToRoot, component);
  }

  public static FragmentShowUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_show_user, since the binding class
    // is chosen by this layout id.
    return (FragmentShowUserBinding)bind(component, view, R.layout.fragment_show_user);
  }
}
