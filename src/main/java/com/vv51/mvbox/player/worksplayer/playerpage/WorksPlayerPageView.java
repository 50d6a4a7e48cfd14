/*
 * A FrameLayout subclass whose three constructors only forward to the matching FrameLayout
 * constructors, so it adds no layout, drawing or state of its own and behaves as a plain
 * FrameLayout.
 */
package com.vv51.mvbox.player.worksplayer.playerpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WorksPlayerPageView extends FrameLayout {




    public WorksPlayerPageView(@NonNull Context context) {
        super(context);

    }

    public WorksPlayerPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public WorksPlayerPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
