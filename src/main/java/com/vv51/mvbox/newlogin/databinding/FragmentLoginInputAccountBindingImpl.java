/*
 * Fills the account input login binding from a single scan of the view tree and keeps one flag
 * word showing whether a binding pass is pending. The static table gives ten view ids their slots,
 * the private constructor casts the slots returned by mapBindings into the superclass fields, then
 * tags the root and schedules the first pass through invalidateAll. No variables or observable
 * fields exist, so executeBindings only resets the flag.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public class FragmentLoginInputAccountBindingImpl extends FragmentLoginInputAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.fl_edit, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.account_et_hint, 4);
        sViewsWithIds.put(R.id.account_et, 5);
        sViewsWithIds.put(R.id.iv_clear_edit, 6);
        sViewsWithIds.put(R.id.tv_sign, 7);
        sViewsWithIds.put(R.id.tv_next_step, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
        sViewsWithIds.put(R.id.recycle_view, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLoginInputAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: slot 0 for the root plus the ten ids in sViewsWithIds, numbered 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginInputAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order, not slot order; account_et is slot 5
        // and becomes accountEt, recycle_view is slot 10 and becomes recycleView.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.vv51.base.ui.titlebar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root, in slot 0, is expected to be a FrameLayout; another root type fails this cast.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests a rebind, so the first pass runs without any
        // variable being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit this binding uses;
                // either reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock invalidateAll and executeBindings use to write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id; the value is not kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, given the 0 local field count, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pass; hasPendingBindings stays false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
