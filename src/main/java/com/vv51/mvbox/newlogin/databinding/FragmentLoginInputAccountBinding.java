/*
 * Declares the typed view holder for the account input login layout, whose views include the
 * account EditText with a separate hint TextView, a clear icon, a next-step text, a sign text, a
 * progress bar and a RecyclerView. Each final field is assigned once by the protected constructor,
 * which a concrete subclass calls with the views it found. The static inflate and bind overloads
 * all pass R.layout.fragment_login_input_account to ViewDataBinding, using DataBindingUtil's
 * default component when none is given, and return an instance of that concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public abstract class FragmentLoginInputAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEt;

  @NonNull
  public final TextView accountEtHint;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivClearEdit;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSign;

  protected FragmentLoginInputAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accountEt, TextView accountEtHint, FrameLayout flEdit,
      LinearLayout inputLayout, ImageView ivClearEdit, ProgressBar pbLoading,
      RecyclerView recycleView, TitleBar titleBar, TextView tvNextStep, TextView tvSign) {
    // _localFieldCount is handed to the superclass for observable-field tracking;
    // FragmentLoginInputAccountBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.accountEtHint = accountEtHint;
    this.flEdit = flEdit;
    this.inputLayout = inputLayout;
    this.ivClearEdit = ivClearEdit;
    this.pbLoading = pbLoading;
    this.recycleView = recycleView;
    this.titleBar = titleBar;
    this.tvNextStep = tvNextStep;
    this.tvSign = tvSign;
  }

  @NonNull
  public static FragmentLoginInputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-only overload, so the inflated tree has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the component is defaulted; parent and attachToParent pass through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal receives attachToParent directly, so this class never calls addView itself.
    return ViewDataBinding.<FragmentLoginInputAccountBinding>inflateInternal(inflater, R.layout.fragment_login_input_account, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates a detached tree for the caller to place.
    return ViewDataBinding.<FragmentLoginInputAccountBinding>inflateInternal(inflater, R.layout.fragment_login_input_account, null, false, component);
  }

  public static FragmentLoginInputAccountBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, such as one created by a fragment before
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginInputAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass lookup is typed as ViewDataBinding, so the cast narrows it to this layout's
    // binding.
    return (FragmentLoginInputAccountBinding)bind(component, view, R.layout.fragment_login_input_account);
  }
}
