/*
 * Concrete binding for the user-name layout. Its constructor maps the inflated tree into a
 * ten-slot array, casts the slots into the parent's view fields and keeps slot 0 as the root
 * FrameLayout. After construction invalidateAll schedules a rebind. executeBindings has no
 * expressions to apply and only resets mDirtyFlags, so hasPendingBindings turns false once that
 * pass runs.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public class FragmentLoginInputNameBindingImpl extends FragmentLoginInputNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.fl_edit, 2);
        sViewsWithIds.put(R.id.input_layout, 3);
        sViewsWithIds.put(R.id.tv_user_name_hint, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.iv_clear_edit, 6);
        sViewsWithIds.put(R.id.tv_sign, 7);
        sViewsWithIds.put(R.id.tv_next_step, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentLoginInputNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Parameter order follows the parent constructor, not the slot order: flEdit comes from
     * bindings[2], ivClearEdit from bindings[6] and tvUserName from bindings[5]. The 0 means no
     * observable fields are watched.
     */
    private FragmentLoginInputNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[9]
            , (TitleBar) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (EditText) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues an initial bind pass even though nothing has changed yet.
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
        // Returns true from construction until the first executeBindings clears the flags.
        // invalidateAll makes it true again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every call reports true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
