package com.vv51.mvbox.society.chat;

import com.vv51.mvbox.db.ChatSchedulerProvider;

import rx.Scheduler;

/** Knows the presenter of the chat screen that is open (null when none is). */
public final class SocietyChatManager {

    private static final SocietyChatManager INSTANCE = new SocietyChatManager();

    private ChatPresenter presenter;

    private SocietyChatManager() {
    }

    public static SocietyChatManager getInstance() {
        return INSTANCE;
    }

    /** The thread the chat's work runs on (ChatSchedulerProvider's, so it keeps its order with the chat's database work). */
    public Scheduler getScheduler() {
        return ChatSchedulerProvider.getInstance().getScheduler();
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
