/*
 * Concrete binding for the phone layout. The constructor maps the tree into seventeen slots
 * through sViewsWithIds, hands sixteen typed views to the parent and keeps slot 0 as the root
 * FrameLayout. It then tags the root and forces a first bind. No expressions are bound, so each
 * rebind pass only clears mDirtyFlags, and setVariable and onFieldChange have no state to update.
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

public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and the ids take slots 1 to 16. For example, R.id.send_loading goes to
     * slot 14 and becomes sendLoading, while R.id.pb_loading goes to slot 16 and becomes
     * pbLoading.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.fl_phone_edit, 2);
        sViewsWithIds.put(R.id.input_phone_layout, 3);
        sViewsWithIds.put(R.id.tv_phone_hint, 4);
        sViewsWithIds.put(R.id.tv_country_phone_code, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.iv_clear_edit, 7);
        sViewsWithIds.put(R.id.fl_code_edit, 8);
        sViewsWithIds.put(R.id.input_code_layout, 9);
        sViewsWithIds.put(R.id.tv_verify_code_hint, 10);
        sViewsWithIds.put(R.id.tv_verify_code, 11);
        sViewsWithIds.put(R.id.fl_send, 12);
        sViewsWithIds.put(R.id.tv_send, 13);
        sViewsWithIds.put(R.id.send_loading, 14);
        sViewsWithIds.put(R.id.tv_next_step, 15);
        sViewsWithIds.put(R.id.pb_loading, 16);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 covers slots 0 to 16, so it must grow whenever a slot is added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, not the slot order.
        // flCodeEdit is bindings[8], flPhoneEdit is bindings[2] and flSend is bindings[12].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[16]
            , (ProgressBar) bindings[14]
            , (TitleBar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (EditText) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (EditText) bindings[11]
            , (TextView) bindings[10]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the inflation tag from the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings instead of running it immediately, so several
        // invalidations before the next frame cost one pass.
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
        // Only clears the flags. With no bound expressions, no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
