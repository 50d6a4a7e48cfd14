/*
 * Gives typed access to six views of the fragment_login_protocol layout: three protocol TextViews,
 * the title bar, the next-step TextView and a ProgressBar. The static inflate and bind factories
 * pass the layout id to ViewDataBinding, which creates the concrete binding, fills these final
 * fields through the protected constructor and returns it cast to this type. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public abstract class FragmentLoginProtocolBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The three protocol TextViews are separate fields. The constructor takes them in the order One,
   * Three, Two, so anything passing them by position must follow that order.
   */
  @NonNull
  public final TextView protocolOneTv;

  @NonNull
  public final TextView protocolThreeTv;

  @NonNull
  public final TextView protocolTwoTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNextStep;

  protected FragmentLoginProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, TextView protocolOneTv, TextView protocolThreeTv,
      TextView protocolTwoTv, TitleBar titleBar, TextView tvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.protocolOneTv = protocolOneTv;
    this.protocolThreeTv = protocolThreeTv;
    this.protocolTwoTv = protocolTwoTv;
    this.titleBar = titleBar;
    this.tvNextStep = tvNextStep;
  }

  /**
   * Inflates detached and without parent layout params, using the default binding component.
   */
  @NonNull
  public static FragmentLoginProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentLoginProtocolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_protocol, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here with the fragment_login_protocol layout id. root and attachToRoot
   * are forwarded to the inflater unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentLoginProtocolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_protocol, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an already-inflated root of this layout instead of inflating a new tree.
   */
  public static FragmentLoginProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginProtocolBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLoginProtocolBinding)bind(bindingComponent, view, R.layout.fragment_login_protocol);
  }
}
