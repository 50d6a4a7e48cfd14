package com.vv51.mvbox.player.record.save;

/** The save screen's voice offset bar (in bar steps) as its presenter sees it. */
public interface MoveVoiceView {

    void setDefaultMoveVoiceUI(int progress);

    void setPresenter(MoveVoicePresenter presenter);
}
