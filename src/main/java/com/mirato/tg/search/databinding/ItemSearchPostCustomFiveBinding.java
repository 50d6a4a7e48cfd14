/*
 * Declares the data binding type for R.layout.item_search_post_custom_five, a layout with five
 * item slots. Each slot is exposed as its own ItemSearchPostCustomItemBinding, so callers fill
 * every slot through that binding's fields. The static bind and inflate methods pass the layout id
 * to ViewDataBinding's bind and inflateInternal. The overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class ItemSearchPostCustomFiveBinding extends ViewDataBinding {
  @NonNull
  public final ItemSearchPostCustomItemBinding itemBig;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemFour;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemOne;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemThree;

  @NonNull
  public final ItemSearchPostCustomItemBinding itemTwo;

  /**
   * Parameters follow the alphabetical order of the fields, not the slots' names one to four. A
   * subclass must pass each nested binding in exactly this order.
   */
  protected ItemSearchPostCustomFiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemSearchPostCustomItemBinding itemBig,
      ItemSearchPostCustomItemBinding itemFour, ItemSearchPostCustomItemBinding itemOne,
      ItemSearchPostCustomItemBinding itemThree, ItemSearchPostCustomItemBinding itemTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBig = itemBig;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
  }

  public static ItemSearchPostCustomFiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchPostCustomFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchPostCustomFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchPostCustomFiveBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding that ViewDataBinding produces for this layout id to this type.
    return (ItemSearchPostCustomFiveBinding)bind(bindingComponent, view, R.layout.item_search_post_custom_five);
  }

  @Deprecated
  @NonNull
  public static ItemSearchPostCustomFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates with the same layout id that bind uses; root and attachToRoot go to inflateInternal
    // unchanged.
    return (ItemSearchPostCustomFiveBinding)inflateInternal(inflater, R.layout.item_search_post_custom_five, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchPostCustomFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSearchPostCustomFiveBinding)inflateInternal(inflater, R.layout.item_search_post_custom_five, null, false, bindingComponent);
  }
}
