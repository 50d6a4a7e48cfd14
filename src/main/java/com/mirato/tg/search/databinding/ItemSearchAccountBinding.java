/*
 * Declares the data binding type for R.layout.item_search_account and exposes eight child views of
 * a search-account row: an avatar with live state, name, description, an operation frame, a live
 * indicator group and a close icon. Its static bind and inflate entry points route through
 * ViewDataBinding's bind and inflateInternal with that layout id, so a concrete subclass does the
 * view lookup. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.LiveStateWithWidgetsView;

import com.vv51.mvbox.R;

public abstract class ItemSearchAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTv;

  @NonNull
  public final FrameLayout flOperation;

  @NonNull
  public final LiveStateWithWidgetsView imageIv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageContentView ivLive;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvLive;

  /**
   * Receives views already located by the subclass. _localFieldCount is the number of observable
   * fields the subclass tracks and is forwarded unchanged to ViewDataBinding.
   */
  protected ItemSearchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descTv, FrameLayout flOperation, LiveStateWithWidgetsView imageIv,
      ImageView ivClose, ImageContentView ivLive, LinearLayout llLive, TextView nameTv,
      TextView tvLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.flOperation = flOperation;
    this.imageIv = imageIv;
    this.ivClose = ivClose;
    this.ivLive = ivLive;
    this.llLive = llLive;
    this.nameTv = nameTv;
    this.tvLive = tvLive;
  }

  public static ItemSearchAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchAccountBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the binding created for item_search_account being an
    // ItemSearchAccountBinding.
    return (ItemSearchAccountBinding)bind(bindingComponent, view, R.layout.item_search_account);
  }

  @Deprecated
  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Uses the same layout id as bind, so inflating a new view and binding an existing one yield
    // the same binding type. root and attachToRoot are handed to inflateInternal as given.
    return (ItemSearchAccountBinding)inflateInternal(inflater, R.layout.item_search_account, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSearchAccountBinding)inflateInternal(inflater, R.layout.item_search_account, null, false, bindingComponent);
  }
}
