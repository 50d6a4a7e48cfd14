/*
 * Abstract data-binding class for the login_sign_view layout. It exposes the icon, progress bar,
 * OK text and sign text as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil's default component. bind likewise delegates to ViewDataBinding.bind and casts
 * the result to this type.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public abstract class LoginSignViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSign;

  /**
   * The subclass supplies these views and _localFieldCount, which is the number of observable
   * fields the binding tracks.
   */
  protected LoginSignViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ProgressBar pbLoading, TextView tvOk, TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.tvOk = tvOk;
    this.tvSign = tvSign;
  }

  @NonNull
  public static LoginSignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginSignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag is passed through unchanged, so root must be non-null when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginSignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginSignViewBinding>inflateInternal(inflater, R.layout.login_sign_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginSignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false produce a detached view tree.
    return ViewDataBinding.<LoginSignViewBinding>inflateInternal(inflater, R.layout.login_sign_view, null, false, component);
  }

  public static LoginSignViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginSignViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from login_sign_view.
    return (LoginSignViewBinding)bind(component, view, R.layout.login_sign_view);
  }
}
