/*
 * Builds the editor panel in code: a padded frame holding one right-aligned button that moves the
 * work from editing to publishing through the hosting editor activity. setVisible shows or hides
 * the built view, and getEditorType reads the entry page from the fragment arguments.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.pages.SVideoEditorActivity;
import com.vv51.mvbox.util.DensityUtil2;

import ga0.BaseEditorFragment;

/**
 * The editor panel under the video window; its type is the page the editor was entered from. Its
 * button goes on to the publish form on the same work.
 */
public class EditorFragment extends BaseEditorFragment {

    public static EditorFragment newInstance() {
        return new EditorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // One 10dp value, converted to pixels for the device density, pads both the frame and the
        // button.
        int padding = DensityUtil2.dip2px(inflater.getContext(), 10f);
        root.setPadding(padding, padding, padding, padding);
        TextView next = new TextView(inflater.getContext());
        next.setId(R.id.svideo_editor_next);
        next.setText(R.string.svideo_editor_next);
        next.setTextColor(0xFFFFFFFF);
        next.setBackgroundColor(0xFFFF4E46);
        next.setPadding(padding, padding, padding, padding);
        next.setOnClickListener(v -> goOn());
        root.addView(next, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        return root;
    }

    private void goOn() {
        // Does nothing unless the host is the editor activity, so the tap is ignored elsewhere.
        // The step is reported before the editor hands the work on to publishing.
        if (getActivity() instanceof SVideoEditorActivity) {
            SVideoEditorActivity editor = (SVideoEditorActivity) getActivity();
            editor.reportNextStep();
            SmallVideoMaster.editToPublish(editor);
        }
    }

    public void setVisible(boolean visible) {
        View view = getView();
        // Before the view exists, or after it is gone, the call has no effect; GONE also frees the
        // space the panel held.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public int getEditorType() {
        Bundle args = getArguments();
        // Gives 0 both when there are no arguments and when the key is absent, since Bundle.getInt
        // defaults to 0.
        return args == null ? 0 : args.getInt("enter_editor_from_page");
    }
}
