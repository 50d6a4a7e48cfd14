/*
 * Wraps whatever content is set in a CoordinatorLayout that holds a full-size view for catching
 * outside touches and, above it, a FrameLayout sheet driven by a new ViewPagerBottomSheetBehavior.
 * onCreate stretches the window to match its parent so the catcher covers the screen. The
 * cancelable and touch-outside flags are stored here because the catcher's listener and each new
 * behavior read them. A sheet that becomes hidden cancels the dialog.
 */
package com.vv51.mvbox.selfview.viewpagerbottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet dialog whose sheet moves with a ViewPagerBottomSheetBehavior: its content sits in
 * a sheet at the bottom of the window; dragging it down or touching outside cancels the dialog
 * (as far as the dialog is cancelable).
 */
public class ViewPagerBottomSheetDialog extends AppCompatDialog {

    private ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    /**
     * Copies of the Dialog's flags. The outside-touch listener reads both, and wrapInBottomSheet
     * reads cancelable when it makes a behavior.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public ViewPagerBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is inflated without a parent, so its root's own layout attributes are dropped
        // and the sheet gives it FrameLayout defaults.
        super.setContentView(wrapInBottomSheet(getLayoutInflater().inflate(layoutResID, null), null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(view, params));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
        if (behavior != null) {
            // Before any content is set there is no behavior yet; wrapInBottomSheet then reads the
            // stored flag instead.
            behavior.setHideable(cancelable);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    private View wrapInBottomSheet(View view, ViewGroup.LayoutParams params) {
        CoordinatorLayout coordinator = new CoordinatorLayout(getContext());
        View touchOutside = new View(getContext());
        coordinator.addView(touchOutside, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap outside the sheet lands on this full-size view below it. It cancels only while
        // both flags are true and the dialog is showing.
        touchOutside.setOnClickListener(v -> {
            if (cancelable && canceledOnTouchOutside && isShowing()) {
                cancel();
            }
        });

        FrameLayout sheet = new FrameLayout(getContext());
        CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Each setContentView builds a fresh behavior, which replaces the one getBehavior returned
        // before.
        behavior = new ViewPagerBottomSheetBehavior<>();
        // A non-cancelable dialog's sheet is not hideable, so it cannot be dragged away.
        behavior.setHideable(cancelable);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Dragging the sheet all the way down hides it, and that cancels the dialog.
                    cancel();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        sheetParams.setBehavior(behavior);
        coordinator.addView(sheet, sheetParams);
        if (params == null) {
            sheet.addView(view);
        } else {
            sheet.addView(view, params);
        }
        return coordinator;
    }
}
