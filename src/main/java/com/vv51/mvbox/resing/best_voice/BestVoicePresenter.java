package com.vv51.mvbox.resing.best_voice;

/** The best-voice page's presenter; it attaches itself to the fragment. */
public class BestVoicePresenter {

    private final BestVoiceFragment fragment;

    public BestVoicePresenter(BestVoiceFragment fragment) {
        this.fragment = fragment;
        fragment.setPresenter(this);
    }
}
