/*
 * Declares the typed view holder for the email login layout: each final field references one view
 * and is assigned once by the constructor, which subclasses call with views they have already
 * found. The static inflate and bind overloads all end in ViewDataBinding with this layout's id,
 * and those without a component argument supply DataBindingUtil's default component. Since the
 * class is abstract, what these methods return is an instance of a concrete subclass such as
 * FragmentLoginEmailBindingImpl.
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

public abstract class FragmentLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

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
  public final TextView tvVerify;

  protected FragmentLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, FrameLayout flEdit, LinearLayout inputLayout, ImageView ivClearEdit,
      ProgressBar pbLoading, TitleBar titleBar, TextView tvVerify) {
    // _localFieldCount tells the superclass how many observable fields to track;
    // FragmentLoginEmailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.flEdit = flEdit;
    this.inputLayout = inputLayout;
    this.ivClearEdit = ivClearEdit;
    this.pbLoading = pbLoading;
    this.titleBar = titleBar;
    this.tvVerify = tvVerify;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-only overload, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes attachToParent straight to inflateInternal rather than adding the root itself.
    return ViewDataBinding.<FragmentLoginEmailBinding>inflateInternal(inflater, R.layout.fragment_login_email, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginEmailBinding>inflateInternal(inflater, R.layout.fragment_login_email, null, false, component);
  }

  public static FragmentLoginEmailBinding bind(@NonNull View view) {
    // Binds an already inflated view tree of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the superclass result, which is typed as ViewDataBinding, to this layout's
    // binding.
    return (FragmentLoginEmailBinding)bind(component, view, R.layout.fragment_login_email);
  }
}
