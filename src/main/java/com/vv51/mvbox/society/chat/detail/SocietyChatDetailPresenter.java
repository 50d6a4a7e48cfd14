package com.vv51.mvbox.society.chat.detail;

import chatdetail.ChatDetailFragment;
import chatdetail.ChatDetailPresenter;

/** The private chat detail page's presenter: holds its page until the screen is destroyed. */
public class SocietyChatDetailPresenter implements ChatDetailPresenter {
    private ChatDetailFragment fragment;

    public SocietyChatDetailPresenter(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroy() {
        fragment = null;
    }
}
