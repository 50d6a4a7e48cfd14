/*
 * Gives typed access to the views of the fragment_login_input_name layout, including the
 * tvUserName EditText and a loading ProgressBar. Every inflate and bind overload ends in
 * ViewDataBinding with that layout id. The library creates the concrete binding, whose constructor
 * fills these final fields, and callers get it back cast to this type.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public abstract class FragmentLoginInputNameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final EditText tvUserName;

  @NonNull
  public final TextView tvUserNameHint;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored unchanged and must arrive in this order.
   */
  protected FragmentLoginInputNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flEdit, LinearLayout inputLayout, ImageView ivClearEdit,
      ProgressBar pbLoading, TitleBar titleBar, TextView tvNextStep, TextView tvSign,
      EditText tvUserName, TextView tvUserNameHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEdit = flEdit;
    this.inputLayout = inputLayout;
    this.ivClearEdit = ivClearEdit;
    this.pbLoading = pbLoading;
    this.titleBar = titleBar;
    this.tvNextStep = tvNextStep;
    this.tvSign = tvSign;
    this.tvUserName = tvUserName;
    this.tvUserNameHint = tvUserNameHint;
  }

  /**
   * Uses the default binding component and no parent, so the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentLoginInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentLoginInputNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_name, null, false, bindingComponent);
  }

  /**
   * Use this form when a container exists, so the root gets that container's layout params.
   */
  @NonNull
  public static FragmentLoginInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentLoginInputNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_name, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an existing view from this layout instead of inflating one. The view is expected to be
   * the root of that layout.
   */
  public static FragmentLoginInputNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginInputNameBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLoginInputNameBinding)bind(bindingComponent, view, R.layout.fragment_login_input_name);
  }
}
