/*
 * On each layout pass of the main screen, the connect layout is squared once views have been
 * measured.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.valviza.unblock.free.accelerator.top.main.MainActivity;

import bindings.MainBinding;

public final class LayoutSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    // Keeps the frame square by matching its width to its measured height.
    @Override
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;

        MainBinding binding = activity.binding;
        // A zero height means the views are not measured yet, so resizing now would use
        // meaningless sizes.
        if (binding.content.getMeasuredHeight() != 0) {

            MainBinding binding_0 = activity.binding;
            ViewGroup.LayoutParams lp = binding_0.layoutConnect.getRoot().getLayoutParams();

            MainBinding binding_1 = activity.binding;
            // setLayoutParams requests a new layout, which fires this listener again, so params
            // change only when the sizes differ. Example: 300 wide by 240 high sets the width to
            // 240.
            if (binding_1.layoutConnect.getRoot().getMeasuredWidth() !=
                    binding_1.layoutConnect.getRoot().getMeasuredHeight()) {

                MainBinding binding_2 = activity.binding;
                lp.width = binding_2.layoutConnect.getRoot().getMeasuredHeight();

                MainBinding binding_3 = activity.binding;
                binding_3.layoutConnect.getRoot().setLayoutParams(lp);
            }
        }
    }


    public LayoutSyncListener(final MainActivity activity) {
        this.activity = activity;
    }
}
