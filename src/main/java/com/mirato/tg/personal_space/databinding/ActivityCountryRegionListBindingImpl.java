/*
 * Concrete binding for activity_country_region_list. mapBindings walks the root view and fills a
 * 5-slot array: slot 0 is the root, and slots 1 to 4 follow the R.id mapping in sViewsWithIds. The
 * constructor casts each slot to its field. The layout has no variables, so the dirty-flag methods
 * only track whether a rebind is still pending.
 */
package com.mirato.tg.personal_space.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.vv51.mvbox.R;

public class ActivityCountryRegionListBindingImpl extends ActivityCountryRegionListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the array indexes cast in the constructor below, for example
    // R.id.btn_ok goes to slot 4, which becomes btnOk.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.sign_tv, 2);
    sViewsWithIds.put(R.id.rlv_list, 3);
    sViewsWithIds.put(R.id.btn_ok, 4);
  }

  public ActivityCountryRegionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCountryRegionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (com.vv51.base.ui.titlebar.TitleBar) bindings[1]
        );
    // Clears the root's layout tag after it has been used to pick this class; setRootTag then
    // registers this binding on root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables to track separately.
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
    // Accepts any variable id and reports success without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags, since no expressions are bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
