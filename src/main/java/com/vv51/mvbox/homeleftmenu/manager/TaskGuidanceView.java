/*
 * Inflates a guidance layout into itself and removes itself from its parent six seconds after
 * construction, unless dismiss() runs first or detaching from the window cancels the pending
 * removal.
 */
package com.vv51.mvbox.homeleftmenu.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;

public class TaskGuidanceView extends FrameLayout {

    private Runnable dismissTask = this::onDismissTimeout;

    public TaskGuidanceView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.popup_window_task_guidance, this);
        postDelayed(dismissTask, 6 * 1000L);
    }

    private void onDismissTimeout() {
        dismiss();
    }

    public void dismiss() {
        ViewParent parent = getParent();
        // Does nothing when the view has no ViewGroup parent, so calling dismiss() again is
        // harmless.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending timeout so a detached view does not try to remove itself later.
        removeCallbacks(dismissTask);
    }
}
