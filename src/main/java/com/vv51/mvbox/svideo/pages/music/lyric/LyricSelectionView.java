/*
 * A lyric selection overlay that inflates its layout into itself and hands out its start and
 * finish buttons, so the owner attaches the click handling. All three constructors chain to the
 * three-argument one, so the layout is inflated once per instance.
 */
package com.vv51.mvbox.svideo.pages.music.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.R;

public class LyricSelectionView extends FrameLayout {

    private FrameLayout container;
    private ConstraintLayout startButton;
    private ConstraintLayout finishButton;

    public LyricSelectionView(@NonNull Context context) {
        this(context, null);
    }

    public LyricSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated layout its child, and findViews must run after
        // that.
        LayoutInflater.from(context).inflate(R.layout.svideo_lyric_selection, this, true);
        findViews();
    }

    private void findViews() {
        container = (FrameLayout) findViewById(R.id.fl_svideo_lyric_selection);
        startButton = (ConstraintLayout) findViewById(R.id.cl_svideo_lyric_start);
        finishButton = (ConstraintLayout) findViewById(R.id.cl_svideo_lyric_finish);
    }

    /**
     * Callers get the buttons themselves and set their own listeners on them.
     */
    public ConstraintLayout getmFinishButton() {
        return finishButton;
    }

    public ConstraintLayout getmStartButton() {
        return startButton;
    }
}
