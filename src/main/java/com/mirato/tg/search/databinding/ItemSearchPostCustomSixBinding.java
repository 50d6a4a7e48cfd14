/*
 * Declares the typed handle for a six-cell search-post grid built on the data-binding runtime,
 * exposing each cell as its own nested item binding. Every factory passes this grid's layout id to
 * ViewDataBinding.inflateInternal or to the runtime bind, and the runtime returns the concrete
 * subclass built from the tagged views. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public abstract class ItemSearchPostCustomSixBinding extends ViewDataBinding {
  /**
   * The six cell fields are ordered alphabetically, not by position. The constructor takes them in
   * the same order, so a subclass must pass them as five, four, one, six, three, two.
   */
  @NonNull
  public final ItemSearchPostCustomItemBinding itemFive;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemFour;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemOne;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemSix;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemThree;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemTwo;

  protected ItemSearchPostCustomSixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSearchPostCustomItemBinding itemFive, ItemSearchPostCustomItemBinding itemFour,
      ItemSearchPostCustomItemBinding itemOne, ItemSearchPostCustomItemBinding itemSix,
      ItemSearchPostCustomItemBinding itemThree, ItemSearchPostCustomItemBinding itemTwo) {
    // _localFieldCount goes to the runtime, which sizes its observable-field listener slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemSix = itemSix;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
  }

  @NonNull
  public static ItemSearchPostCustomSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchPostCustomSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchPostCustomSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through, so the runtime both inflates the view and, when it is
    // true, adds it to parent before binding.
    return ViewDataBinding.<ItemSearchPostCustomSixBinding>inflateInternal(inflater, R.layout.item_search_post_custom_six, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchPostCustomSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent, so the root's own layout params from the XML are not
    // applied by a container.
    return ViewDataBinding.<ItemSearchPostCustomSixBinding>inflateInternal(inflater, R.layout.item_search_post_custom_six, null, false, component);
  }

  public static ItemSearchPostCustomSixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchPostCustomSixBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind(Object, View, int) called here is the runtime's, which produces the binding
    // for the view by layout id; the cast narrows it to this type.
    return (ItemSearchPostCustomSixBinding)bind(component, view, R.layout.item_search_post_custom_six);
  }
}
