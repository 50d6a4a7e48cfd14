/*
 * Concrete binding for activity_set_avatar. mapBindings fills a 6-slot array from the root view:
 * slot 0 is the root LinearLayout, and slots 1 to 5 follow sViewsWithIds. The constructor casts
 * the slots into the parent's fields and keeps the root in mboundView0. With no variables bound,
 * the dirty flag only records whether a rebind is pending.
 */
package com.mirato.tg.personal_space.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.vv51.mvbox.R;

public class ActivitySetAvatarBindingImpl extends ActivitySetAvatarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers decide the casts in the constructor: for example R.id.skip_tv goes to slot
    // 5, which becomes skipTv.
    sViewsWithIds.put(R.id.space, 1);
    sViewsWithIds.put(R.id.image_iv, 2);
    sViewsWithIds.put(R.id.tv_next_step, 3);
    sViewsWithIds.put(R.id.pb_loading, 4);
    sViewsWithIds.put(R.id.skip_tv, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySetAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the root plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySetAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.vv51.imageloader.ImageContentView) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // The parent class has no field for the root, so this class keeps it in mboundView0.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared once it has been used to pick this class; setRootTag then
    // registers this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices because no variables are tracked.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, although nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so field changes never ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions are bound, so executing only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
