package com.vv51.mvbox.vvlive.show.manager.mic.state;

import android.view.View;

import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

/**
 * A mic view's state in a much-mic live ({@link LiveMuchMicLayoutState}): a move is made only
 * where the current state allows it ({@code canNextState}), and the new state lays out the view's
 * overlays for the view's mic.
 */
public class LiveMuchMicStateContext {

    @VVServiceProvider
    private final ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);

    private View view;
    private MicState micState;
    private LiveMuchMicLayoutState currentState = LiveMuchMicLayoutState.NORMAL;

    public LiveMuchMicStateContext(View view, MicState micState) {
        this.view = view;
        this.micState = micState;
    }

    public void attach(View view) {
        this.view = view;
    }

    public void setMicState(MicState micState) {
        this.micState = micState;
    }

    public LiveMuchMicLayoutState getCurrentState() {
        return currentState;
    }

    /** Moves to the state when the current one allows it; the view then shows the new state. */
    public boolean setState(LiveMuchMicLayoutState next) {
        if (next == null || !currentState.canNextState(next)) {
            return false;
        }
        currentState = next;
        if (view != null) {
            next.updateView(view, micState, showMaster);
        }
        return true;
    }

    /** The count down before a joined mic's video shows is running. */
    public boolean canCountDown() {
        return currentState == LiveMuchMicLayoutState.COUNT_DOWN;
    }

    public boolean isLiveState() {
        return currentState == LiveMuchMicLayoutState.LIVE;
    }

    /** A joining mic (added, counting down or linking) may go live once its video rendered. */
    public boolean isLiveReady() {
        return currentState == LiveMuchMicLayoutState.ADD_PREPARE
                || currentState == LiveMuchMicLayoutState.COUNT_DOWN
                || currentState == LiveMuchMicLayoutState.LINKING;
    }

    /** A mic just added, waiting for its count down to start. */
    public boolean isLinkingState() {
        return currentState == LiveMuchMicLayoutState.ADD_PREPARE;
    }

    public boolean isGiveUpState() {
        return currentState == LiveMuchMicLayoutState.GIVE_UP;
    }

    /** Between two shown states: added and not yet counting down, or linking after the count down. */
    public boolean isSwitching() {
        return currentState == LiveMuchMicLayoutState.ADD_PREPARE
                || currentState == LiveMuchMicLayoutState.LINKING;
    }
}
