/*
 * One editable subtitle entry: it inflates its own layout, restyles itself when focus changes, and
 * hands its text to a SubtitlePresenter. setAutoSubtitleTextResult must run before getResult,
 * applyTiming or isModified, and before the icon is tapped while a listener is set, because all of
 * them read controller, which stays null until then. Presenter callbacks clear the presenter, then
 * post the listener call to this view's queue. The listener therefore runs afterwards on the UI
 * thread and receives this view as the source.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.AutoSubtitleTextResult;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import subtitle.SubtitleCallback;
import subtitle.SubtitlePresenter;
import subtitle.SubtitleTiming;

public class AutoSubTitleEditView extends LinearLayout {

    private final Logger log = Logger.forClass(AutoSubTitleEditView.class);
    private EditText editText = null;
    private OnActionEventListener listener = null;
    private SubtitlePresenter controller;
    private RelativeLayout container = null;
    private ImageView icon = null;

    public AutoSubTitleEditView(Context context) {
        super(context);
        initView();
    }

    public AutoSubTitleEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoSubTitleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to this LinearLayout, so
        // the lookups below search that subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_auto_subtitle_edit, this);
        editText = (EditText) view.findViewById(R.id.et_view_auto_subtitle);
        container = view.findViewById(R.id.ll_view_auto_subtitle);
        icon = view.findViewById(R.id.iv_view_auto_subtitle);
        bindListeners();
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            container.setBackgroundColor(ResourceUtil.getColor(R.color.color_ff313135));
            editText.setTextColor(ResourceUtil.getColor(R.color.white));
            icon.setVisibility(View.VISIBLE);
            if (listener != null) {
                // Reports this view's position among its siblings, so the view must sit in a
                // ViewGroup parent when focus arrives.
                listener.onFocused(((ViewGroup) getParent()).indexOfChild(this));
            }
        } else {
            // The icon is GONE while unfocused, so it can be tapped only while this entry holds
            // focus.
            icon.setVisibility(View.GONE);
            container.setBackgroundColor(ResourceUtil.getColor(R.color.color_ff202021));
            editText.setTextColor(ResourceUtil.getColor(R.color.color_908f91));
        }
    }

    private void onIconClick(View v) {
        if (listener != null) {
            // The icon tap hands the presenter's current start and end to the listener as a
            // selection.
            SubtitleTiming timing = controller.getTiming();
            listener.onSelectionChanged(timing.getStart(), timing.getEnd());
        }
    }

    private void bindListeners() {
        editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        icon.setOnClickListener(v -> onIconClick(v));
    }

    public AutoSubtitleTextResult getResult() {
        return controller.getResult();
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    public void applyTiming(SubtitleTiming timing) {
        controller.applyTiming(timing);
    }

    public boolean isModified() {
        return controller.isModified();
    }

    public void setAutoSubtitleTextResult(AutoSubtitleTextResult autoSubtitleTextResult) {
        // Each call builds a new presenter around the same EditText and replaces any earlier one.
        controller = new SubtitlePresenter(autoSubtitleTextResult, editText);
        controller.setCallback(new SubtitleCallback() {
            @Override
            public void onResultsReady(AutoSubtitleTextResult[] split) {
                // The presenter is cleared at once, while the listener is told only later through
                // post.
                controller.clear();
                post(() -> notifyResultsReady(split));
            }

            private void notifyResultsReady(AutoSubtitleTextResult[] split) {
                if (listener != null) {
                    listener.onResultsReady(split, AutoSubTitleEditView.this);
                }
            }

            @Override
            public void onTimingChanged() {
                AutoSubTitleEditView.this.controller.clear();
                // The timing is read when the posted task runs, so it reflects the presenter at
                // that point, after the clear above.
                post(this::notifyTimingChanged);
            }

            private void notifyTimingChanged() {
                if (listener != null) {
                    listener.onTimingChanged(controller.getTiming(), AutoSubTitleEditView.this);
                }
            }
        });
    }

    public void setOnActionEventListener(OnActionEventListener listener) {
        this.listener = listener;
    }

    public interface OnActionEventListener {

        void onSelectionChanged(int start, int end);

        void onTimingChanged(SubtitleTiming timing, AutoSubTitleEditView view);

        void onResultsReady(AutoSubtitleTextResult[] split, AutoSubTitleEditView view);

        void onFocused(int indexOfChild);

    }

}
