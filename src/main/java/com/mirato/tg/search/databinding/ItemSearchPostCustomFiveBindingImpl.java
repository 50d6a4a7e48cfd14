/*
 * Concrete binding for item_search_post_custom_five. mapBindings fills eight slots: the three
 * containers sit at slots 0 to 2 and the five item views at slots 3 to 7. The constructor wraps
 * each item view in its own ItemSearchPostCustomItemBinding before passing them to the parent.
 * There are no variables, so the dirty-flag methods only schedule and then clear an empty binding
 * pass.
 */
package com.mirato.tg.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public class ItemSearchPostCustomFiveBindingImpl extends ItemSearchPostCustomFiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 7, and slots 0 to 2 are not assigned by id here. For example,
        // R.id.item_big maps to 7, so bindings[7] becomes itemBig.
        sViewsWithIds.put(R.id.item_one, 3);
        sViewsWithIds.put(R.id.item_three, 4);
        sViewsWithIds.put(R.id.item_two, 5);
        sViewsWithIds.put(R.id.item_four, 6);
        sViewsWithIds.put(R.id.item_big, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;

    private long mDirtyFlags = -1L;

    public ItemSearchPostCustomFiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchPostCustomFiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot is wrapped only when mapBindings found a view in it; an empty slot passes null
        // for that nested binding. The arguments follow the parent constructor's order: big, four,
        // one, three, two.
        super(bindingComponent, root, 0
            , bindings[7] != null ? ItemSearchPostCustomItemBinding.bind((View) bindings[7]) : null
            , bindings[6] != null ? ItemSearchPostCustomItemBinding.bind((View) bindings[6]) : null
            , bindings[3] != null ? ItemSearchPostCustomItemBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ItemSearchPostCustomItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ItemSearchPostCustomItemBinding.bind((View) bindings[5]) : null
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two ConstraintLayout containers are kept only as private references; executeBindings
        // writes nothing to them.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero ends the pass, and hasPendingBindings reports false until
        // invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
