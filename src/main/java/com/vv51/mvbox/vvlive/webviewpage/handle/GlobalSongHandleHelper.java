package com.vv51.mvbox.vvlive.webviewpage.handle;

/**
 * The state the page's global player handlers share: whether the page may drive the global
 * player, and the article audio config it saved.
 */
public class GlobalSongHandleHelper {

    private boolean enabled = true;
    private String articleAudioConfig;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setArticleAudioConfig(String articleAudioConfig) {
        this.articleAudioConfig = articleAudioConfig;
    }

    public String getArticleAudioConfig() {
        return articleAudioConfig;
    }
}
