/*
 * Builds a bottom menu dialog from a layout id and an add flag kept in its arguments. The caller
 * then hands it the ids of the clickable views and a listener. When the view is created, each id
 * found in the layout gets a click handler that closes the dialog first and then forwards the
 * tapped view. The ll_add view is hidden unless the add flag was set.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's operation menu: a bottom dialog of the given layout whose items (the click ids) call
 * the listener and close it. The add item shows only when showAdd is set.
 */
public class AlbumCompileContract extends DialogFragment {

    /**
     * Starts empty, so a dialog given no ids has no clickable items; replaced wholesale by
     * setClickIds.
     */
    private List<Integer> clickIds = new ArrayList<>();
    private View.OnClickListener onItemClickListener;

    public static AlbumCompileContract newInstance(int layoutRes, boolean showAdd) {
        AlbumCompileContract fragment = new AlbumCompileContract();
        Bundle args = new Bundle();
        args.putInt("layout_res", layoutRes);
        args.putBoolean("show_add", showAdd);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handlers are attached only in onCreateView, so ids set after the view exists are never
     * bound.
     */
    public void setClickIds(List<Integer> clickIds) {
        this.clickIds = clickIds;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(requireArguments().getInt("layout_res"), container, false);
        for (Integer id : clickIds) {
            View item = root.findViewById(id);
            // An id missing from the inflated layout is skipped rather than failing.
            if (item != null) {
                item.setOnClickListener(v -> {
                    // The dialog is dismissed before the listener runs, and a null listener still
                    // closes it.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v);
                    }
                });
            }
        }
        View add = root.findViewById(R.id.ll_add);
        // Only hidden when the layout has this view; a layout without ll_add ignores the flag.
        if (add != null && !requireArguments().getBoolean("show_add")) {
            add.setVisibility(View.GONE);
        }
        return root;
    }
}
