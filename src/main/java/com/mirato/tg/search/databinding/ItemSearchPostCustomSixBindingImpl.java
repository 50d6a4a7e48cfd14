/*
 * Implements the six-cell grid binding. The public constructor has the runtime walk the view tree
 * into a ten-slot array, and the private constructor picks views out of it. Slots 0 to 3 hold the
 * root LinearLayout and three ConstraintLayouts found by their binding tags. Slots 4 to 9 hold the
 * six cells found by id, each wrapped by ItemSearchPostCustomItemBinding.bind. executeBindings
 * binds nothing, so the invalidateAll, requestRebind, executeBindings cycle only sets and clears
 * one dirty bit.
 */
package com.mirato.tg.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public class ItemSearchPostCustomSixBindingImpl extends ItemSearchPostCustomSixBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each cell's view id to its slot in the bindings array. For example, item_five lands
        // in slot 7, which the constructor passes as itemFive.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_one, 4);
        sViewsWithIds.put(R.id.item_four, 5);
        sViewsWithIds.put(R.id.item_two, 6);
        sViewsWithIds.put(R.id.item_five, 7);
        sViewsWithIds.put(R.id.item_three, 8);
        sViewsWithIds.put(R.id.item_six, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public ItemSearchPostCustomSixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count and must exceed the largest index used, which is 9 here. A null
        // sIncludes means no slot is filled through the runtime's include handling.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSearchPostCustomSixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[7] != null ? ItemSearchPostCustomItemBinding.bind((android.view.View) bindings[7]) : null
            , bindings[5] != null ? ItemSearchPostCustomItemBinding.bind((android.view.View) bindings[5]) : null
            , bindings[4] != null ? ItemSearchPostCustomItemBinding.bind((android.view.View) bindings[4]) : null
            , bindings[9] != null ? ItemSearchPostCustomItemBinding.bind((android.view.View) bindings[9]) : null
            , bindings[8] != null ? ItemSearchPostCustomItemBinding.bind((android.view.View) bindings[8]) : null
            , bindings[6] != null ? ItemSearchPostCustomItemBinding.bind((android.view.View) bindings[6]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and it stands for a full rebind.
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
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
