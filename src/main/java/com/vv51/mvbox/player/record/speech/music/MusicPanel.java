package com.vv51.mvbox.player.record.speech.music;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A music bar of the speech music screen: the text's own music (search bar) or the music the screen
 * was opened with (select bar). It shows the music's name, red while it is the chosen one; a tap
 * previews it, or stops the preview when it is playing.
 */
public class MusicPanel {

    private final View root;
    private final SpeechChooseMusicActivity activity;
    private final boolean search;
    private final TextView name;
    private SpeechMusicModel model;
    private boolean visible = true;

    public MusicPanel(View root, SpeechChooseMusicActivity activity, boolean search) {
        this.root = root;
        this.activity = activity;
        this.search = search;
        name = new TextView(root.getContext());
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(name);
        }
        root.setOnClickListener(v -> onClick());
        refresh();
    }

    private void onClick() {
        if (model == null) {
            return;
        }
        String url = TextUtils.isEmpty(model.getSpeechSongUrl()) ? model.getLocalFilePath() : model.getSpeechSongUrl();
        String source = search ? "origin" : "select";
        if (SpeechMusicHelper.isSameModel(model, activity.getPlayingModel())) {
            activity.stopPlayback(url, source);
        } else {
            activity.playSpeechModel(model, url, source);
        }
    }

    public void setModel(SpeechMusicModel model) {
        bindModel(model);
        setVisible(model != null);
    }

    public void bindModel(SpeechMusicModel model) {
        this.model = model;
        refresh();
    }

    public SpeechMusicModel getModel() {
        return model;
    }

    /** The panel's music is the screen's chosen music. */
    public boolean isSelected() {
        return model != null && SpeechMusicHelper.isSameModel(model, activity.getSelectedModel());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        root.setVisibility(visible && model != null ? View.VISIBLE : View.GONE);
    }

    public void refresh() {
        name.setText(model == null ? "" : model.getSpeechSongName());
        name.setTextColor(isSelected() ? Color.parseColor("#FFFF4E46") : Color.parseColor("#FF222222"));
        root.setVisibility(visible && model != null ? View.VISIBLE : View.GONE);
    }

    /** The preview state changed: shown again. */
    public void reset() {
        refresh();
    }
}
