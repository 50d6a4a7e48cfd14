/*
 * Provides a base dialog fragment that writes a verbose log line for each lifecycle callback and
 * then hands the call to the superclass. The log lines go through LogHolder and are tagged by a
 * Logger named after the runtime subclass. onCreateView returns null and onViewCreated is empty,
 * so any content must come from subclass overrides. show() sets DialogFragment's internal shown
 * flags by reflection, then adds the fragment with a commit that tolerates state loss.
 * dismissSafely closes it the same tolerant way.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

import logging.Logger;
import loghub.LogHolder;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Set once in the constructor; every callback checks it for null before logging.
     */
    public Logger logger;

    public BaseDialogFragment(){
        // getClass() is the runtime class, so each subclass logs under its own name rather than
        // this base class's.
        logger = Logger.getLogger(BaseDialogFragment.this.getClass().getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onActivityCreated");
        }
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Context activity) {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onAttach");
        }
        super.onAttach(activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onCreate");
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onCreateView");
        }
        // Nothing is inflated here; a subclass that needs a content view must override this.
        return null;
    }
    @Override
    public void onDestroy() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onDestroy");
        }
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onDestroyView");
        }
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onDetach");
        }
        super.onDetach();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Passes the superclass inflater through unchanged.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater;
    }
    @Override
    public void onPause() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onPause");
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onResume");
        }
        super.onResume();
    }
    @Override
    public void onStart() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onStart");
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "DialogFragment Life --> onStop");
        }
        super.onStop();
    }

    /**
     * Deliberately empty, and the superclass version is not called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void finalize() throws Throwable {
        if(logger!=null){
            LogHolder.log.impl.v(logger.tag, "finalize");
        }
        super.finalize();
    }

    // resets the dialog fragment's dismissed / shown flags via reflection,
    // then adds this fragment in a new transaction
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // These are the same flag values DialogFragment.show sets before committing, so later
            // dismissal sees the fragment as shown by this call.
            Class c = Class.forName("androidx.fragment.app.DialogFragment");
            Field dismissedField = c.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.setBoolean(this, false);
            Field shownByMeField = c.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.setBoolean(this, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit(), this does not throw if the host has already saved its state, but the
        // add can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    public void dismissSafely(){
        // Dismisses without the exception that a plain dismiss raises after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
