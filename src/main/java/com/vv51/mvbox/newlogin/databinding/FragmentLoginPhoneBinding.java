/*
 * Gives typed access to the sixteen views of the fragment_login_phone layout, including two
 * EditText fields (tvPhone and tvVerifyCode), two ProgressBars, a title bar and several TextViews.
 * The inflate and bind overloads differ only in how they handle the parent and the binding
 * component. All of them end in ViewDataBinding with this layout id and cast the concrete binding
 * it builds back to this type.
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

public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
  /**
   * flCodeEdit is a LinearLayout, while flPhoneEdit and flSend are FrameLayouts. Each field type
   * must match the view in the layout, or the subclass's casts throw ClassCastException.
   */
  @NonNull
  public final LinearLayout flCodeEdit;

  @NonNull
  public final FrameLayout flPhoneEdit;

  @NonNull
  public final FrameLayout flSend;

  @NonNull
  public final LinearLayout inputCodeLayout;

  @NonNull
  public final LinearLayout inputPhoneLayout;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar sendLoading;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountryPhoneCode;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final EditText tvVerifyCode;

  @NonNull
  public final TextView tvVerifyCodeHint;

  /**
   * The sixteen views are stored unchanged. The subclass passes them in alphabetical field order,
   * which differs from the slot order it maps them into, so the two orders must be kept apart when
   * fields change.
   */
  protected FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flCodeEdit, FrameLayout flPhoneEdit, FrameLayout flSend,
      LinearLayout inputCodeLayout, LinearLayout inputPhoneLayout, ImageView ivClearEdit,
      ProgressBar pbLoading, ProgressBar sendLoading, TitleBar titleBar,
      TextView tvCountryPhoneCode, TextView tvNextStep, EditText tvPhone, TextView tvPhoneHint,
      TextView tvSend, EditText tvVerifyCode, TextView tvVerifyCodeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCodeEdit = flCodeEdit;
    this.flPhoneEdit = flPhoneEdit;
    this.flSend = flSend;
    this.inputCodeLayout = inputCodeLayout;
    this.inputPhoneLayout = inputPhoneLayout;
    this.ivClearEdit = ivClearEdit;
    this.pbLoading = pbLoading;
    this.sendLoading = sendLoading;
    this.titleBar = titleBar;
    this.tvCountryPhoneCode = tvCountryPhoneCode;
    this.tvNextStep = tvNextStep;
    this.tvPhone = tvPhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvSend = tvSend;
    this.tvVerifyCode = tvVerifyCode;
    this.tvVerifyCodeHint = tvVerifyCodeHint;
  }

  /**
   * Inflates with the default component, no parent and no attachment, so the caller must add the
   * returned root to a container.
   */
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentLoginPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_phone, null, false, bindingComponent);
  }

  /**
   * Pass the intended container as root so its layout params are applied. attachToRoot decides
   * whether the view is also added to it.
   */
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentLoginPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_phone, root, attachToRoot, bindingComponent);
  }

  /**
   * Reuses a view already inflated from fragment_login_phone and returns the binding the library
   * finds or creates for it.
   */
  public static FragmentLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginPhoneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLoginPhoneBinding)bind(bindingComponent, view, R.layout.fragment_login_phone);
  }
}
