/*
 * A frame view that holds a page type, a data provider, an action listener and an input panel,
 * each set from outside. The first three are only stored in this class. show() gives haptic
 * feedback, hands the tap on to the input panel when one is set, and then calls resetState, which
 * has no body here.
 */
package com.vv51.mvbox.svideo.views.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import subtitlebox.AnonymousRelationshipTable;
import subtitlebox.ContactTable;

import com.vv51.mvbox.svideo.utils.HapticUtils;

import subtitleinput.PlayControlCallback;

public class SVideoSubtitleBoxView extends FrameLayout {

    private ContactTable dataProvider;
    private PlayControlCallback inputPanel;
    private int curPageType;
    private AnonymousRelationshipTable actionListener;


    public SVideoSubtitleBoxView(@NonNull Context context) {
        super(context);
    }

    public SVideoSubtitleBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVideoSubtitleBoxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(AnonymousRelationshipTable listener) {
        this.actionListener = listener;
    }

    public void setCurPageType(int pageType) {
        this.curPageType = pageType;
    }

    public void setDataProvider(ContactTable provider) {
        this.dataProvider = provider;
    }

    public void setInputPanel(PlayControlCallback panel) {
        this.inputPanel = panel;
    }

    /**
     * The steps run in a fixed order. Vibration comes first, then clickInput before showInput,
     * then resetState. With no input panel set, only the vibration and the reset happen.
     */
    public void show() {
        HapticUtils.vibrate(getContext());
        if (inputPanel != null) {
            inputPanel.clickInput();
            inputPanel.showInput();
        }
        resetState();
    }

    public void resetState() {

    }
}
