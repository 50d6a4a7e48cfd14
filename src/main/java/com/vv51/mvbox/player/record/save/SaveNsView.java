/*
 * A single switch that turns noise reduction on or off and reports each change to an NsPresenter.
 * The constructors inflate the layout, bind the switch and create an NsPresenterImpl, but they do
 * not start it; callers use startPresenter for that. setDefaultNsUI sets the switch from a stored
 * state, and syncSwitchStatus commits whatever the switch currently shows.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.RedCustomSwitchView;

public class SaveNsView extends LinearLayout implements NsView {

    private RedCustomSwitchView switchView;
    private NsPresenter presenter;

    public SaveNsView(Context context) {
        super(context);
        initView(context, null);
    }

    public SaveNsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SaveNsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.save_ns_layout, this);
        switchView = (RedCustomSwitchView) findViewById(R.id.cs_save_reduce_noise);
        bindSwitchListener();
        presenter = new NsPresenterImpl(getContext(), this);
    }

    private void bindSwitchListener() {
        // Each switch change calls setNsOpen and then onNsSwitchClicked, in that order.
        switchView.setOnSwitchChangeListener(on -> applyNoiseState(on));
    }

    private void applyNoiseState(boolean isChecked) {
        presenter.setNsOpen(isChecked);
        presenter.onNsSwitchClicked(isChecked);
    }

    public void startPresenter() {
        presenter.start();
    }

    public void syncSwitchStatus() {
        presenter.commitNsStatus(switchView.getSwitchStatus());
    }

    @Override
    public void setDefaultNsUI(boolean isOpen) {
        // The presenter is given the value read back from the switch, not isOpen, so it holds
        // exactly what the switch displays.
        switchView.setSwitchStatus(isOpen);
        presenter.setNsOpen(switchView.getSwitchStatus());
    }

    /**
     * Changes only the switch; unlike setDefaultNsUI, it does not call setNsOpen on the presenter
     * itself.
     */
    public void setSwitchStatus(boolean switchStatus) {
        switchView.setSwitchStatus(switchStatus);
    }

    @Override
    public void setPresenter(NsPresenter presenter) {
        this.presenter = presenter;
    }
}
