/*
 * Base dialog fragment that logs each lifecycle callback, applies a status bar style once the
 * activity is created, and sends every dismissal through the state-loss-tolerant path. show() sets
 * the superclass's private mDismissed and mShownByMe flags by reflection, then adds the fragment
 * with commitAllowingStateLoss so showing after the activity has saved its state does not throw.
 * showNow() adds a synchronous flush of that add. onGetLayoutInflater binds the created dialog to
 * this fragment through DialogUtil, except on WelcomeActivity, and onDismiss forwards to one
 * optional listener.
 */
package com.vv51.mvbox.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.util.DialogUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import java.lang.reflect.Field;

/**
 * DialogFragment基类：
 * 项目中所有需要DialogFragment的地方统一继承该基类
 */
@StatusBarStyle(type = StatusBarType.PIC)
public class BaseDialogFragment extends DialogFragment {

    /**
     * Created from getClass(), so a subclass logs under its own runtime class rather than this
     * base class.
     */
    protected logging.Logger mLog = logging.Logger.getLogger(getClass());
    /**
     * Only one listener is kept; each call to setOnBaseDialogFragmentListener replaces it, and
     * passing null clears it.
     */
    private IBaseDialogFragmentListener mDialogFragmentListener;

    // 判断状态栏采用什么样式
    protected StatusBarStyle onCreateStatusBarTypeAnnotation() {
        // Returning null makes onSetupStatusBar take the default branch; a subclass overrides this
        // to supply a style.
        return null;
    }

    private void onSetupStatusBar() {
        StatusBarStyle statusBarStyle = onCreateStatusBarTypeAnnotation();

        // A non-null style from the hook wins; otherwise the default status bar is applied, both
        // against the host activity.
        if (statusBarStyle != null) {
            StatusBarUtil.applyStatusBarStyle(this, getActivity(), statusBarStyle);
        } else {
            StatusBarUtil.applyDefaultStatusBar(this, getActivity());
        }
    }

    private void showStatus(String status){
        if(mLog != null){
            mLog.info(status);
        }
    }

    @Override
    public void dismiss() {
        // Plain dismiss() is redirected, so closing after the activity has saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // 仅在已关联 FragmentManager 时才执行 dismiss
        if (null != getFragmentManager()) {
            // When the fragment has no FragmentManager, for example because it was never added,
            // the call does nothing instead of dismissing.
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        showStatus("finalize");
        super.finalize();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        showStatus("DialogFragment Life --> onActivityCreated");
        // Runs before super, at a point where getActivity() already returns the host activity.
        onSetupStatusBar();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        showStatus("DialogFragment Life --> onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showStatus("DialogFragment Life --> onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showStatus("DialogFragment Life --> onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        showStatus("DialogFragment Life --> onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        showStatus("DialogFragment Life --> onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        showStatus("DialogFragment Life --> onDetach");
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass handles the dismissal first, and the listener is told afterwards.
        super.onDismiss(dialog);
        if (mDialogFragmentListener != null) {
            mDialogFragmentListener.onDismiss();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // super runs first because DialogFragment builds its dialog there, so getDialog() below
        // returns that dialog.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // 启动页不绑定 dialog
        if (getActivity() instanceof WelcomeActivity) {
            return inflater;
        }
        DialogUtil.bindDialogToFragment(this, getDialog());
        return inflater;
    }

    @Override
    public void onPause() {
        showStatus("DialogFragment Life --> onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        showStatus("DialogFragment Life --> onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        showStatus("DialogFragment Life --> onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        showStatus("DialogFragment Life --> onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置dialog fragment监听
     */
    public void setOnBaseDialogFragmentListener(IBaseDialogFragmentListener listener) {
        mDialogFragmentListener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // 通过反射设置 DialogFragment 内部的 mDismissed、mShownByMe 标志，再以 commitAllowingStateLoss 添加
        try {
            Class<?> fragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissedField = fragmentClass.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.setBoolean(this, false);

            Field mShownByMeField = fragmentClass.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.setBoolean(this, true);
        } catch (ClassNotFoundException e) {
            mLog.error(e);
        } catch (NoSuchFieldException e) {
            mLog.error(e);
        } catch (IllegalAccessException e) {
            mLog.error(e);
        }

        // A reflection failure is only logged, and the fragment is still added without those flags
        // changed.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // The add is committed asynchronously; callers that need the fragment in place at once use
        // showNow.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showNow(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
        // Runs the pending add immediately, so the fragment is added before showNow returns.
        fragmentManager.executePendingTransactions();
    }
}
