/*
 * Hosts the editor's function pages as child fragments in one generated container and keeps
 * exactly one of them shown. getFragment creates a page on its first request, keyed by its class
 * name, and on each call hides the previous page and shows the requested one. currentFragment then
 * drives getCurrentFragment and isEditing. onCreateView must have run before getFragment, since
 * pages are added into its container.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ga0.BaseEditorFragment;

/** Holds the editor's function pages and shows one of them at a time. */
public class FunctionFragments extends BaseEditorFragment {

    private int editorType;
    private EditorPage currentFragment;
    private FrameLayout container;

    public static FunctionFragments newInstance() {
        return new FunctionFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        // Child fragment transactions place pages by container id, so the frame needs a unique
        // one.
        container.setId(View.generateViewId());
        return container;
    }

    public void setEditorType(int editorType) {
        this.editorType = editorType;
    }

    /** Shows the page of that class (made once, then kept) and returns it. */
    public EditorPage getFragment(Class<? extends EditorPage> fragmentClass) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Using the class name as the tag means one page per class; a second request finds the
        // same instance.
        String tag = fragmentClass.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // The page class needs a public no-argument constructor; a failure is rethrown
                // unchecked.
                fragment = fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ((EditorPage) fragment).setFragmentHost(fragmentHost);
            // Committing now makes the page exist before the show below runs.
            fragmentManager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        }
        if (currentFragment != null && currentFragment != fragment) {
            fragmentManager.beginTransaction().hide(currentFragment).commitNowAllowingStateLoss();
        }
        fragmentManager.beginTransaction().show(fragment).commitNowAllowingStateLoss();
        currentFragment = (EditorPage) fragment;
        return currentFragment;
    }

    public BaseEditorFragment getCurrentFragment() {
        return currentFragment;
    }

    public boolean isEditing() {
        // False while no page has been shown yet.
        return currentFragment != null && currentFragment.isEditing();
    }
}
