/*
 * Builds the search dialog as a single-line text field made in code, using the hot word as its
 * hint when one was passed. The newInstance overloads fill in defaults (from 1, no hot word) and
 * store everything as arguments. onDismiss lets the base class run first, then tells the listener
 * the caller set.
 */
package com.vv51.mvbox.musicbox.newsearch;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchModel;

/**
 * The global search dialog. "enter" and "from" tell where it was opened from; a hot search word
 * handed in is shown as the search box's hint.
 */
public class GlobalSearchFragment extends BaseDialogFragment {

    public static final String TAG = "GlobalSearchFragment";

    private OnDismissListener dismissListener;

    /**
     * from defaults to 1 when the caller gives only enter.
     */
    public static GlobalSearchFragment newInstance(int enter) {
        return newInstance(enter, 1);
    }

    public static GlobalSearchFragment newInstance(int enter, int from) {
        return newInstance(enter, from, null);
    }

    public static GlobalSearchFragment newInstance(int enter, int from, HotSearchModel hotSearchModel) {
        GlobalSearchFragment fragment = new GlobalSearchFragment();
        Bundle args = new Bundle();
        args.putInt("enter", enter);
        args.putInt("from", from);
        // Null is stored when no hot word is given, and onCreateView reads that back as no hint.
        args.putParcelable("hot_search", hotSearchModel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EditText searchInput = new EditText(inflater.getContext());
        searchInput.setSingleLine(true);
        // Arguments can be absent if the fragment was built without newInstance, so that case is
        // treated as no hot word.
        HotSearchModel hotSearchModel = getArguments() == null ? null : getArguments().getParcelable("hot_search");
        if (hotSearchModel != null) {
            searchInput.setHint(hotSearchModel.getHotword());
        }
        return searchInput;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; a dialog dismissed before one is set tells no one.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
