package com.vv51.mvbox.society.message;

import com.vv51.mvbox.repository.entities.GiftMessagesBean;

import comment.DynamicCommentArgs;

/** What the received-gifts screen asks of its presenter. */
public interface PlayControlCallback {

    /** refresh: from the first page; showProgress: with the loading overlay. */
    void loadData(boolean refresh, boolean showProgress);

    void onGiftMessageClick(GiftMessagesBean gift);

    void onRightIconClick();

    /** Thanks the giver with a comment on the work the gift was given to. */
    void sendComment(GiftMessagesBean gift, String text, DynamicCommentArgs args);
}
