/*
 * Declares the data-binding base class for the fragment_email_verify layout, with ten public view
 * fields filled through the protected constructor and static inflate and bind entry points. Every
 * entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * id. The binding component defaults to DataBindingUtil.getDefaultComponent() when none is passed.
 * FragmentEmailVerifyBindingImpl extends this class and passes the views in this constructor's
 * parameter order.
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

public abstract class FragmentEmailVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmailVerify;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRetryAction;

  @NonNull
  public final TextView tvRetryHint;

  @NonNull
  public final TextView tvVerify;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentEmailVerifyBindingImpl passes 0.
   */
  protected FragmentEmailVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmailVerify, FrameLayout flEdit, LinearLayout inputLayout, ImageView ivClearEdit,
      LinearLayout llRetry, ProgressBar pbLoading, TitleBar titleBar, TextView tvRetryAction,
      TextView tvRetryHint, TextView tvVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailVerify = etEmailVerify;
    this.flEdit = flEdit;
    this.inputLayout = inputLayout;
    this.ivClearEdit = ivClearEdit;
    this.llRetry = llRetry;
    this.pbLoading = pbLoading;
    this.titleBar = titleBar;
    this.tvRetryAction = tvRetryAction;
    this.tvRetryHint = tvRetryHint;
    this.tvVerify = tvVerify;
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the ViewBinding classes, the attachToParent flag is passed on to inflateInternal
    // rather than handled with a manual addView.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects which binding class is created; the result is typed as this class.
    return ViewDataBinding.<FragmentEmailVerifyBinding>inflateInternal(inflater, R.layout.fragment_email_verify, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailVerifyBinding>inflateInternal(inflater, R.layout.fragment_email_verify, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentEmailVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_email_verify, so that the
    // created binding is of this class.
    return (FragmentEmailVerifyBinding)bind(component, view, R.layout.fragment_email_verify);
  }
}
