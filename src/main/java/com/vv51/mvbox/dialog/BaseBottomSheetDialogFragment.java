/*
 * Base bottom sheet that every subclass shows by adding itself with commitAllowingStateLoss, sets
 * DialogFragment's private flags through reflection in place of super.show, and builds a
 * full-width BottomSheetDialog anchored to the bottom. In onActivityCreated it applies the
 * fitsSystemWindows choice to the sheet's container and coordinator views and then the status bar
 * style. Every dismiss call goes through a guarded dismissAllowingStateLoss.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vv51.mvbox.util.DialogUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import java.lang.reflect.Field;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC)
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment
{
    protected Logger mLog = Logger.getLogger(getClass());
    private boolean isAdaptiveFitsSystemWindows = false;

    @Override
    public void show(FragmentManager manager, String tag)
    {
        try
        {
            // super.show is never called, so mDismissed and mShownByMe are set here as
            // DialogFragment.show would set them. A reflection failure is only logged, and the
            // fragment is still added below.
            Class dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");

            Field dismissedFiled = dialogFragmentClass.getDeclaredField("mDismissed");
            dismissedFiled.setAccessible(true);
            dismissedFiled.setBoolean(this, false);

            Field showByMeFiled = dialogFragmentClass.getDeclaredField("mShownByMe");
            showByMeFiled.setAccessible(true);
            showByMeFiled.setBoolean(this, true);
        }
        catch (ClassNotFoundException e)
        {
            mLog.error(e);
        }
        catch (NoSuchFieldException e)
        {
            mLog.error(e);
        }
        catch (IllegalAccessException e)
        {
            mLog.error(e);
        }

        // With a null manager, nothing is added and the dialog never shows.
        if (manager != null)
        {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Committing with state loss allowed lets show run after onSaveInstanceState without
            // throwing.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss()
    {
        // getFragmentManager() is null when the fragment is not added, and the super call is
        // skipped in that case.
        if (getFragmentManager() != null)
            super.dismissAllowingStateLoss();
    }

    @Override
    public void dismiss()
    {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mLog.debug("onCreate()");
        // Passing getTheme() lets a subclass change the style by overriding getTheme alone.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, getTheme());
    }

    /**
     * Takes effect only if called before onActivityCreated, where the flag is applied.
     */
    public void setAdaptiveFitsSystemWindows(boolean adaptiveFitsSystemWindows)
    {
        isAdaptiveFitsSystemWindows = adaptiveFitsSystemWindows;
    }

    private void adaptiveFitsSystemWindows(){
        if (getDialog() != null){
            View rootView = getDialog().getWindow().getDecorView();
            // R here is the material library's, so these ids are the BottomSheetDialog's own
            // container and coordinator views.
            View container = rootView.findViewById(R.id.container);
            if (container != null){
                container.setFitsSystemWindows(isAdaptiveFitsSystemWindows);
            }
            View coordinator = rootView.findViewById(R.id.coordinator);
            if (coordinator != null){
                coordinator.setFitsSystemWindows(isAdaptiveFitsSystemWindows);
            }
        }
    }

    /**
     * 按设置重置容器的 fitsSystemWindows，并应用状态栏样式
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The views are adjusted before super.onActivityCreated, which is where DialogFragment
        // shows the dialog.
        adaptiveFitsSystemWindows();
        StatusBarUtil.applyStatusBarStyle(this, getActivity());

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Routes the framework call into the overload below so subclasses can build with a
        // different theme.
        return onCreateDialog(getTheme());
    }

    /**
     * 创建底部弹出、宽度占满的弹窗
     */
    public Dialog onCreateDialog(int theme)
    {
        Dialog dialog = new BottomSheetDialog(getContext(), theme);
        // The window attributes are set before the dialog is shown: bottom gravity, match-parent
        // width and wrap-content height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // super.onGetLayoutInflater creates the dialog in DialogFragment, so getDialog() returns
        // it here when the binding runs.
        DialogUtil.bindDialogToFragment(this, getDialog());
        return layoutInflater;
    }

    @Override
    public int getTheme()
    {
        // Fully qualified because the imported R is the material library's.
        return com.vv51.mvbox.R.style.dialog_bottom_sheet;
    }
}
