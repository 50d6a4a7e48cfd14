package com.vv51.mvbox.society.chat;

/** Knows the presenter of the chat screen that is open (null when none is). */
public final class SocietyChatManager {

    private static final SocietyChatManager INSTANCE = new SocietyChatManager();

    private ChatPresenter presenter;

    private SocietyChatManager() {
    }

    public static SocietyChatManager getInstance() {
        return INSTANCE;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
