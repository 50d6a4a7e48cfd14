/*
 * Bottom sheet dialog fragment that builds a ViewPagerBottomSheetDialog themed with the
 * dialog_bottom_sheet style. Showing and dismissing both go through state-loss-tolerant
 * transactions, so they can run after the host has saved its state. show sets the base
 * DialogFragment's private shown flags by reflection and then commits the add transaction itself.
 */
package com.vv51.mvbox.selfview.viewpagerbottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseBottomSheetDialogFragment;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.lang.reflect.Field;

/**
 * 和{@link androidx.fragment.app.DialogFragment}一样，使用方法为
 * {@link #onCreateDialog(Bundle)}方法中调用{@link #setStyle(int, int)}，这里让默认带
 * {@link StatusBarStyle statusbar}了
 *
 */
@StatusBarStyle(type = StatusBarType.PIC)
public class ViewPagerBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    @Override
    public void dismiss() {
        // Routes the normal dismiss through the state-loss-allowing path.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before getTheme, which then returns the style set here for the new
        // dialog.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom_sheet);
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A missing class or field, or a failed access, is only logged. The fragment is still
        // added below with those flags left unchanged.
        try {
            // 通过反射设置DialogFragment的mDismissed和mShownByMe，再以commitAllowingStateLoss提交
            Class<?> clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Field field = clazz.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.setBoolean(this, false);

            field = clazz.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.setBoolean(this, true);
        } catch (ClassNotFoundException e) {
            mLog.error(e);
        } catch (NoSuchFieldException e) {
            mLog.error(e);
        } catch (IllegalAccessException e) {
            mLog.error(e);
        }

        // Adds the fragment under the tag with no container view. It commits with
        // commitAllowingStateLoss, which does not throw the way commit does once the manager has
        // saved state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
