/*
 * Holds the views of the item_post_praise layout and creates the object that holds them. Four
 * public final fields keep the views found in that layout. Every static factory either inflates
 * the layout through ViewDataBinding.inflateInternal or attaches to an existing tree through the
 * inherited bind, passing a caller-given component or DataBindingUtil's default. The object
 * returned is whatever the data binding library looks up for that layout id, so the fields are
 * filled by a subclass rather than here.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.VVNumberView;

import com.vv51.mvbox.R;

public abstract class ItemPostPraiseBinding extends ViewDataBinding {
  @NonNull
  public final VVNumberView descTv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ImageContentView imageIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Only subclasses call this, handing in views already cast from their lookup. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ItemPostPraiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VVNumberView descTv, TextView followTv, ImageContentView imageIv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.followTv = followTv;
    this.imageIv = imageIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ItemPostPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, passing root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding the library builds, so callers never name the subclass.
    return ViewDataBinding.<ItemPostPraiseBinding>inflateInternal(inflater, R.layout.item_post_praise, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the overload below passes a null root and false for attaching, so no
    // parent layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the attaching form, but with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ItemPostPraiseBinding>inflateInternal(inflater, R.layout.item_post_praise, null, false, component);
  }

  public static ItemPostPraiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostPraiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for item_post_praise, which view's tree
    // is expected to come from.
    return (ItemPostPraiseBinding)bind(component, view, R.layout.item_post_praise);
  }
}
