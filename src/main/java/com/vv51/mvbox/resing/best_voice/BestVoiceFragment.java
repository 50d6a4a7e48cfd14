/*
 * The fragment is built through one of two factories, each putting a single argument in its
 * bundle: a parcelable under "info" or a string under "textId". The presenter is not built here;
 * it is handed in through setPresenter and kept in a field.
 */
package com.vv51.mvbox.resing.best_voice;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.vvlive.bean.BestVoiceInfo;

/** The best voices of a song or text: made from a best-voice info or a text id (arguments). */
public class BestVoiceFragment extends Fragment {

    private BestVoicePresenter presenter;

    public static BestVoiceFragment newInstance(BestVoiceInfo info) {
        BestVoiceFragment fragment = new BestVoiceFragment();
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        // Arguments set before attach are kept by the framework across recreation, unlike fields
        // set on the instance.
        fragment.setArguments(args);
        return fragment;
    }

    public static BestVoiceFragment newInstanceByTextId(String textId) {
        BestVoiceFragment fragment = new BestVoiceFragment();
        Bundle args = new Bundle();
        args.putString("textId", textId);
        fragment.setArguments(args);
        return fragment;
    }

    void setPresenter(BestVoicePresenter presenter) {
        this.presenter = presenter;
    }
}
