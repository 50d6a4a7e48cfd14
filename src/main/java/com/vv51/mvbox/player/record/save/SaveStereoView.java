/*
 * Three-way stereo selector with off, mid and on mapped to indexes 0, 1 and 2, in the order
 * collectOptionViews adds the text views. Clicks highlight one option and tell the StereoPresenter
 * at once. setStereoSelected changes only the highlight and the index. The chosen index stays in
 * selectedIndex until applyStereoSelection saves it. init builds a StereoPresenterImpl, which
 * setPresenter can replace.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class SaveStereoView extends LinearLayout implements StereoContract, View.OnClickListener {

    private StereoPresenter presenter;
    private List<TextView> optionViews = new ArrayList<>();
    /**
     * Starts at 1, the mid option, until a default or a click changes it.
     */
    private int selectedIndex = 1;

    private TextView offTextView;
    private TextView midTextView;
    private TextView onTextView;

    public SaveStereoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SaveStereoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SaveStereoView(Context context) {
        super(context);
        init(context, null);
    }

    public void startPresenter() {
        presenter.start();
    }

    private void findViews() {
        offTextView = (TextView) findViewById(R.id.tv_record_pseudo_off);
        midTextView = (TextView) findViewById(R.id.tv_record_pseudo_mid);
        onTextView = (TextView) findViewById(R.id.tv_record_pseudo_on);
    }

    /**
     * The order added here defines the index mapping used by selectOption and setSelectedView.
     */
    private void collectOptionViews() {
        optionViews.add(offTextView);
        optionViews.add(midTextView);
        optionViews.add(onTextView);
    }

    private void bindClicks() {
        offTextView.setOnClickListener(this);
        midTextView.setOnClickListener(this);
        onTextView.setOnClickListener(this);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.save_stereo_layout, this);
        findViews();
        collectOptionViews();
        bindClicks();
        presenter = new StereoPresenterImpl(getContext(), this);
    }

    @Override
    public void setDefaultStereoUI(int index) {
        selectOption(index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_record_pseudo_off) {
            selectOption(0);
        } else if (v.getId() == R.id.tv_record_pseudo_mid) {
            selectOption(1);
        } else if (v.getId() == R.id.tv_record_pseudo_on) {
            selectOption(2);
        }
    }

    private void selectOption(int index) {
        selectedIndex = index;
        setSelectedView(index);
        // Unlike setStereoSelected, this path also notifies the presenter immediately.
        presenter.selectStereo(index);
    }

    private void setSelectedView(int selectedIndex) {
        for (TextView textView : optionViews) {
            textView.setSelected(false);
        }
        // Clears every option and then selects one. An index outside 0 to 2 throws
        // IndexOutOfBoundsException from the list.
        optionViews.get(selectedIndex).setSelected(true);
    }

    public void setStereoSelected(int index) {
        selectedIndex = index;
        setSelectedView(index);
    }

    public void applyStereoSelection() {
        // Saves whichever index was set last, whether it came from a click, a default or
        // setStereoSelected.
        presenter.saveStereo(selectedIndex);
    }

    @Override
    public void setPresenter(StereoPresenter presenter) {
        this.presenter = presenter;
    }
}
