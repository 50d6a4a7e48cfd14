/*
 * Typed holder for the views of the activity_set_avatar layout: an image, a loading bar, skip and
 * next-step texts, and a spacer view. Each static inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.activity_set_avatar, using the default binding component when
 * none is given. The fields are final and are assigned once from the views the subclass
 * constructor passes in.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;

public abstract class ActivitySetAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageContentView imageIv;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvNextStep;

  /**
   * The views are stored in parameter order, so the subclass constructor must pass them in that
   * order.
   */
  protected ActivitySetAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageContentView imageIv, ProgressBar pbLoading, TextView skipTv, View space,
      TextView tvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIv = imageIv;
    this.pbLoading = pbLoading;
    this.skipTv = skipTv;
    this.space = space;
    this.tvNextStep = tvNextStep;
  }

  @NonNull
  public static ActivitySetAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload at 615, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the avatar layout and returns it as this binding type.
    return ViewDataBinding.<ActivitySetAvatarBinding>inflateInternal(inflater, R.layout.activity_set_avatar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetAvatarBinding>inflateInternal(inflater, R.layout.activity_set_avatar, null, false, component);
  }

  public static ActivitySetAvatarBinding bind(@NonNull View view) {
    // The view must be this layout's root, tagged "layout/activity_set_avatar_0", or the mapper
    // rejects it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning an ActivitySetAvatarBinding.
    return (ActivitySetAvatarBinding)bind(component, view, R.layout.activity_set_avatar);
  }
}
