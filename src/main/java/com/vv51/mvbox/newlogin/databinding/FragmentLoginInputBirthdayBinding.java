/*
 * Gives typed access to the views of the fragment_login_input_birthday layout. The static inflate
 * and bind factories hand that layout id to ViewDataBinding, which builds the concrete binding,
 * fills the public view fields through the protected constructor and returns it cast to this type.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so both paths
 * end in the same library call.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public abstract class FragmentLoginInputBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final View birthdayCoverView;

  @NonNull
  public final TextView birthdayDescTv;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText tvBirthday;

  @NonNull
  public final TextView tvBirthdayHint;

  @NonNull
  public final TextView tvNextStep;

  /**
   * Stores each view exactly as passed. The subclass supplies the views from its mapped view
   * array, so the argument order here must match the order it passes them in.
   */
  protected FragmentLoginInputBirthdayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View birthdayCoverView, TextView birthdayDescTv,
      LinearLayout inputLayout, ProgressBar pbLoading, TitleBar titleBar, EditText tvBirthday,
      TextView tvBirthdayHint, TextView tvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayCoverView = birthdayCoverView;
    this.birthdayDescTv = birthdayDescTv;
    this.inputLayout = inputLayout;
    this.pbLoading = pbLoading;
    this.titleBar = titleBar;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayHint = tvBirthdayHint;
    this.tvNextStep = tvNextStep;
  }

  /**
   * Inflates without a parent and without attaching, so no container layout params are applied to
   * the root. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentLoginInputBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentLoginInputBirthdayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_birthday, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentLoginInputBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot values go straight to the inflater. When attachToRoot is true the
   * inflated view is added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginInputBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentLoginInputBirthdayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_birthday, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The layout id
   * lets the library pick the matching binding class.
   */
  public static FragmentLoginInputBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginInputBirthdayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLoginInputBirthdayBinding)bind(bindingComponent, view, R.layout.fragment_login_input_birthday);
  }
}
