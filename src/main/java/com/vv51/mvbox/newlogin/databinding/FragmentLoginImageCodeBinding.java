/*
 * Declares the typed view holder for the image-code login layout, including an EditText named
 * tvCode and an ImageContentView named ivCode. The constructor assigns every field once from views
 * a subclass has already located. The inflate and bind overloads all reach ViewDataBinding with
 * R.layout.fragment_login_image_code, substituting DataBindingUtil's default component when the
 * caller gives none; as the class is abstract, they yield a concrete subclass instance.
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
import com.vv51.imageloader.ImageContentView;

import com.vv51.mvbox.R;

public abstract class FragmentLoginImageCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flEdit;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageContentView ivCode;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvCodeHint;

  @NonNull
  public final TextView tvNextStep;

  protected FragmentLoginImageCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout flEdit, LinearLayout inputLayout,
      ImageContentView ivCode, ProgressBar pbLoading, TitleBar titleBar, EditText tvCode,
      TextView tvCodeHint, TextView tvNextStep) {
    // Views arrive in this parameter order, alphabetical by field name rather than by slot, so
    // FragmentLoginImageCodeBindingImpl casts slots 2, 3, 6, 8, 1, 5, 4, 7 to match it.
    super(_bindingComponent, _root, _localFieldCount);
    this.flEdit = flEdit;
    this.inputLayout = inputLayout;
    this.ivCode = ivCode;
    this.pbLoading = pbLoading;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvCodeHint = tvCodeHint;
    this.tvNextStep = tvNextStep;
  }

  @NonNull
  public static FragmentLoginImageCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false, via the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginImageCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginImageCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is forwarded to inflateInternal, so any attaching happens there rather than
    // here.
    return ViewDataBinding.<FragmentLoginImageCodeBinding>inflateInternal(inflater, R.layout.fragment_login_image_code, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginImageCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginImageCodeBinding>inflateInternal(inflater, R.layout.fragment_login_image_code, null, false, component);
  }

  public static FragmentLoginImageCodeBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginImageCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass returns a ViewDataBinding, so the cast narrows it to this type.
    return (FragmentLoginImageCodeBinding)bind(component, view, R.layout.fragment_login_image_code);
  }
}
