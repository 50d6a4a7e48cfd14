package com.mirato.tg.home.systemmessage.comments;

import com.vv51.mvbox.repository.entities.http.RecvCcommnetResutltRsp;

/** A reply tap of the comments list: the comment to reply to. */
public interface BeautyShapeItem {
    void onReply(RecvCcommnetResutltRsp.CommentsBean comment);
}
