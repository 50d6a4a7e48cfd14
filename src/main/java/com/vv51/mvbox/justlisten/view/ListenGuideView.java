/*
 * One-time guide overlay. A tap anywhere on it, or a call to dismissIfShowing from the host, hides
 * it and sets the "listen_guide" flag to true in the "NavigationActivity" MMKV store.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;

public class ListenGuideView extends LinearLayout implements View.OnClickListener {
    public ListenGuideView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Hiding happens before the flag is written, so the view is gone even if the write is slow.
     */
    private void dismissGuide() {
        setVisibility(GONE);
        saveGuideShown();
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_listen_guide, this);
        setOnClickListener(this);
    }

    private void saveGuideShown() {
        SharedPrefs.Editor editor = VVSharedPreferencesManager.getMmkv("NavigationActivity").edit();
        editor.putBoolean("listen_guide", true);
        editor.apply();
    }

    public ListenGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListenGuideView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Returns true only when the view was VISIBLE and has just been dismissed. An INVISIBLE or
     * GONE view returns false and writes nothing.
     */
    public boolean dismissIfShowing() {
        if (getVisibility() == VISIBLE) {
            dismissGuide();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        dismissGuide();
    }
}
