package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.k_2;

import java.lang.reflect.Field;

import applog.AdLogger;
import logcore.LogHolder;

/**
 * Each lifecycle override logs a verbose line under the subclass tag when the logger is set, then
 * delegates to the superclass.
 */
public class BaseDialogFragment extends k_2 {
    public AdLogger logger;

    public BaseDialogFragment(){
        // getClass() resolves to the concrete subclass, so the tag names the actual dialog rather
        // than this base class.
        logger = AdLogger.getLogger(BaseDialogFragment.this.getClass().getName());
    }

    @Override
    public void J(Bundle savedInstanceState) {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onActivityCreated");
        }
        super.J(savedInstanceState);
    }
    @Override
    public void L(Context activity) {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onAttach");
        }
        super.L(activity);
    }
    @Override
    public void M(Bundle savedInstanceState) {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onCreate");
        }
        super.M(savedInstanceState);
    }
    @Override
    public View N(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onCreateView");
        }
        return null;
    }
    @Override
    public void O() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onDestroy");
        }
        super.O();
    }
    @Override
    public void P() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onDestroyView");
        }
        super.P();
    }
    @Override
    public void Q() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onDetach");
        }
        super.Q();
    }
    @Override
    public LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater inflater = super.R(savedInstanceState);
        return inflater;
    }
    @Override
    public void T() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onPause");
        }
        super.T();
    }
    @Override
    public void U() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onResume");
        }
        super.U();
    }
    @Override
    public void W() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onStart");
        }
        super.W();
    }

    @Override
    public void X() {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "DialogFragment Life --> onStop");
        }
        super.X();
    }

    @Override
    public void Y(View view, Bundle savedInstanceState) {
    }

    @Override
    public void finalize() throws Throwable {
        if(logger!=null){
            LogHolder.impl.v(logger.tag, "finalize");
        }
        super.finalize();
    }

    // resets the dialog fragment's dismissed / shown flags via reflection,
    // then adds this fragment in a new transaction
    @Override
    public void w0(FragmentManager manager, String tag) {
        try {
            // getDeclaredField only sees fields declared on the named class itself, so the lookup
            // must name the declaring class, not this subclass.
            Class c = Class.forName("androidx.fragment.app.k");
            Field field1 = c.getDeclaredField("mDismissed");
            field1.setAccessible(true);
            field1.setBoolean(this, false);
            Field field2 = c.getDeclaredField("mShownByMe");
            field2.setAccessible(true);
            field2.setBoolean(this, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        a_2 ft = new a_2(manager);
        ft.f(0, this, tag, 1);
        ft.d();
    }

    /**
     * Click listeners in this package close dialogs through this method.
     */
    public void dismissSafely(){
        q0(true, false);
    }
}
