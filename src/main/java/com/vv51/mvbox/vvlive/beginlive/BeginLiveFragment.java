/*
 * Values set before the view exists wait in fields and are copied in by onCreateView. Once the
 * view exists, setTitle writes through and getTitle reads the EditText, so a title the user typed
 * wins over the last one set. The LiveTypeInfo lives only in a field, not in the arguments Bundle,
 * so a fragment rebuilt by the system starts with it null.
 */
package com.vv51.mvbox.vvlive.beginlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.bean.LiveTypeInfo;

/**
 * One page of BeginLiveActivity (video or radio live): keeps the page's live type, its cover, its
 * title and whether shopping is on, as the activity sets them; its begin button tells the listener
 * (the page's controller), with the title as typed.
 */
public class BeginLiveFragment extends Fragment {
    private LiveTypeInfo liveTypeInfo;
    private String title;
    private boolean shoppingEnabled;
    private EditText titleView;
    private Runnable onBeginListener;

    public static BeginLiveFragment newInstance(LiveTypeInfo liveTypeInfo) {
        BeginLiveFragment fragment = new BeginLiveFragment();
        fragment.liveTypeInfo = liveTypeInfo;
        return fragment;
    }

    public void setCoverUrl(String url) {
        // Writes into the shared LiveTypeInfo object, so every holder of that instance sees the
        // new cover. A fragment made without newInstance throws NullPointerException here.
        liveTypeInfo.setCoverImgUrl(url);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public String getTitle() {
        // Before onCreateView it falls back to the last value given to setTitle, which may be
        // null.
        return titleView != null ? titleView.getText().toString() : title;
    }

    public void setOnBeginListener(Runnable listener) {
        onBeginListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_begin_live, container, false);
        titleView = view.findViewById(R.id.et_begin_live_title);
        // Restores a title set before the view existed. A null title shows an empty field.
        titleView.setText(title);
        // The listener is read at click time, so one set after the view is created still fires.
        view.findViewById(R.id.tv_begin_live_start).setOnClickListener(v -> {
            if (onBeginListener != null) {
                onBeginListener.run();
            }
        });
        return view;
    }

    public void setShoppingEnabled(boolean enabled) {
        // Only stored and handed back by isShoppingEnabled; the page itself shows nothing for it.
        shoppingEnabled = enabled;
    }

    public boolean isShoppingEnabled() {
        return shoppingEnabled;
    }
}
