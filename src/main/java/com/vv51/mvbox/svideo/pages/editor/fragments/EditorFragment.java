package com.vv51.mvbox.svideo.pages.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ga0.BaseEditorFragment;

/** The editor panel under the video window; its type is the page the editor was entered from. */
public class EditorFragment extends BaseEditorFragment {

    public static EditorFragment newInstance() {
        return new EditorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setVisible(boolean visible) {
        View view = getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public int getEditorType() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt("enter_editor_from_page");
    }
}
