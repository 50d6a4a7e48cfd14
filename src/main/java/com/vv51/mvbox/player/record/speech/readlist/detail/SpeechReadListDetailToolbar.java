/*
 * A custom toolbar view that inflates view_speech_toolbar_bar into itself. It keeps
 * package-visible references to that layout's background, back and share icons, divider and title.
 * Every constructor chains to the three-argument one, so the views are bound whether the toolbar
 * is built in code or from XML.
 */
package com.vv51.mvbox.player.record.speech.readlist.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class SpeechReadListDetailToolbar extends FrameLayout {
    View background;
    ImageView backButton, shareButton;
    View divider;
    TextView titleView;

    public SpeechReadListDetailToolbar(Context context) {
        this(context, null);
    }

    public SpeechReadListDetailToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechReadListDetailToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The inflated layout is attached to this FrameLayout, and the findViewById calls below
        // search it, so they must come after the inflate.
        View.inflate(getContext(), R.layout.view_speech_toolbar_bar, this);
        background = findViewById(R.id.iv_bg);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        shareButton = findViewById(R.id.iv_share_icon);
        divider = findViewById(R.id.titlebar_divider);
    }
}
