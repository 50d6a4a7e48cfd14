/*
 * Concrete binding for login_sign_view that holds no variables or observable fields. The
 * constructor maps tagged child views into a five-slot array, passes them to the abstract parent
 * and marks the binding dirty. executeBindings only clears the dirty flags, so a rebind updates no
 * views.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vv51.mvbox.R;

public class LoginSignViewBindingImpl extends LoginSignViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds gives each view id its slot in the array that mapBindings fills. Slot 0 is
        // the root, and slots 1 to 4 are the icon, sign text, OK text and progress bar.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_sign, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public LoginSignViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed here is the slot count: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginSignViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are ordered ivIcon, pbLoading, tvOk, tvSign, so the slots are
        // passed as 1, 4, 3, 2 to match the ids mapped above. A local field count of 0 means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view once the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag; setting it makes hasPendingBindings report true
                // until executeBindings runs.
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
        // No variable is stored: any variableId is reported as set, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing bindings only resets the dirty
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
