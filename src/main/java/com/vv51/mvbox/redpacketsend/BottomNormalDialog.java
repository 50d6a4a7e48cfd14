/*
 * Dialog that places any content view inside a lazily inflated container holding a coordinator, a
 * bottom-sheet frame and a touch_outside view, with the window stretched to full screen. All three
 * setContentView overloads route through wrapInBottomSheet. A tap on touch_outside cancels only
 * when the dialog is cancelable and close-on-outside-touch is on. The accessibility dismiss action
 * follows mCancelable. cancel() does nothing while mCancelLocked is set.
 */
package com.vv51.mvbox.redpacketsend;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.vv51.mvbox.R;

public class BottomNormalDialog extends AppCompatDialog {
    /**
     * Inflated once and reused by every later setContentView call.
     */
    private ConstraintLayout mContainer;
    /**
     * While true, cancel() is a no-op, which also blocks outside taps and the accessibility
     * dismiss action, since both go through cancel().
     */
    boolean mCancelLocked;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * True once mCanceledOnTouchOutside is known, either set explicitly or read from the theme, so
     * the theme attribute is read at most once.
     */
    private boolean mWindowAttrRead;

    public BottomNormalDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BottomNormalDialog(@NonNull Context context, @StyleRes int themeResId) {
        // A themeResId of 0 is resolved to a concrete theme before the superclass constructor
        // runs.
        super(context, getThemeResId(context, themeResId));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Runs from onCreate, after the window exists. The window is made to fill the screen and draw
     * behind the system bars.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private ConstraintLayout inflateContainer() {
        if (mContainer == null) {
            mContainer = (ConstraintLayout) View.inflate(getContext(),
                    R.layout.layout_bottom_normal_dialog, null);
        }
        return mContainer;
    }

    /**
     * The node is marked dismissable only while mCancelable holds. The dismiss action calls
     * cancel(), so it still respects mCancelLocked.
     */
    private void setupAccessibility(View bottomSheet) {
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (mCancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && mCancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * A nonzero themeId is returned unchanged. For 0, the context theme's bottomSheetDialogTheme
     * attribute is used, and if that attribute is absent, BottomSlideDialog is used.
     */
    private static int getThemeResId(@NonNull Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme,
                    outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                themeId = R.style.BottomSlideDialog;
            }
        }
        return themeId;
    }

    /**
     * Returning true swallows every touch that no child of the sheet consumes, so it does not fall
     * through to the sheet's parents.
     */
    private static boolean onSheetTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * All three conditions must hold. For example, a dialog made non-cancelable ignores outside
     * taps even if close-on-touch-outside is true.
     */
    private void onOutsideTouched(View view) {
        if (mCancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
            cancel();
        }
    }

    /**
     * When a view is passed, layoutResId is ignored. A resource is inflated against the
     * coordinator for its layout params but is not attached to it. The listeners and the
     * accessibility delegate are set again on every call.
     */
    private View wrapInBottomSheet(int layoutResId,
                                   @Nullable View view,
                                   @Nullable ViewGroup.LayoutParams params) {
        inflateContainer();
        CoordinatorLayout coordinator = mContainer.findViewById(R.id.coordinator);
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater()
                    .inflate(layoutResId, coordinator, false);
        }

        FrameLayout bottomSheet = mContainer.findViewById(R.id.design_bottom_sheet);
        // With no params, addView falls back to the sheet's default layout params.
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        mContainer.findViewById(R.id.touch_outside).
                setOnClickListener(this::onOutsideTouched);
        setupAccessibility(bottomSheet);
        bottomSheet.setOnTouchListener(BottomNormalDialog::onSheetTouch);
        return mContainer;
    }

    @Override
    public void cancel() {
        if (!mCancelLocked) {
            super.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (mCancelable != cancelable) {
            mCancelable = cancelable;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !mCancelable) {
            mCancelable = true;
        }
        mCanceledOnTouchOutside = cancel;
        mWindowAttrRead = true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    /**
     * On the first call, unless a value was set explicitly, this reads windowCloseOnTouchOutside
     * from the context theme, defaulting to true, and caches it.
     */
    boolean shouldWindowCloseOnTouchOutside() {
        if (!mWindowAttrRead) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            mCanceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            mWindowAttrRead = true;
        }
        return mCanceledOnTouchOutside;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }
}
