/*
 * Concrete binding for item_search_account that locates its views by id and holds no variables or
 * expressions. mapBindings fills an array of nine slots: slot 0 is the root and slots 1 to 8 are
 * the children listed in sViewsWithIds. The constructor hands those slots to the parent's fields.
 * The dirty-flag methods keep the data binding cycle running, but executeBindings only clears the
 * flags.
 */
package com.mirato.tg.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.LiveStateWithWidgetsView;

import com.vv51.mvbox.R;

public class ItemSearchAccountBindingImpl extends ItemSearchAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.iv_close maps to
        // 8, so bindings[8] becomes ivClose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_iv, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        sViewsWithIds.put(R.id.fl_operation, 4);
        sViewsWithIds.put(R.id.ll_live, 5);
        sViewsWithIds.put(R.id.iv_live, 6);
        sViewsWithIds.put(R.id.tv_live, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * Reads and writes happen under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSearchAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (LiveStateWithWidgetsView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageContentView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so an executeBindings pass follows
        // construction.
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
        // Accepts any variableId and returns true without storing anything; the class has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass: hasPendingBindings turns false and no view is
        // written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
