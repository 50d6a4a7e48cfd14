/*
 * Fills the image-code login binding from one scan of the view tree and tracks a pending binding
 * pass in one flag word. The static table assigns each of eight view ids a slot, mapBindings fills
 * an array by those slots, and the private constructor casts them into the superclass fields, tags
 * the root and schedules the first pass. The layout has no variables or observable fields, so
 * executeBindings only clears the flag.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public class FragmentLoginImageCodeBindingImpl extends FragmentLoginImageCodeBinding {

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
        sViewsWithIds.put(R.id.tv_code_hint, 4);
        sViewsWithIds.put(R.id.tv_code, 5);
        sViewsWithIds.put(R.id.iv_code, 6);
        sViewsWithIds.put(R.id.tv_next_step, 7);
        sViewsWithIds.put(R.id.pb_loading, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLoginImageCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 is the root and slots 1 through 8 are the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginImageCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds, parameter order follows the superclass; for example
        // tv_code is slot 5 and lands in the EditText parameter tvCode.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.vv51.imageloader.ImageContentView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (com.vv51.base.ui.titlebar.TitleBar) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root itself, which mapBindings always records, so this is the same view as
        // root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, after its layout tag was cleared on the line
        // above.
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is only one group of bindings to refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial all-ones value, counts as pending.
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
        // With a local field count of 0 no field is ever observed, so there is nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; resetting to 0 only marks the pass as done.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
