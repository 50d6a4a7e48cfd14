package com.vv51.mvbox.selfview.inputbox.chatgroup;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;

/**
 * What the group chat's input bar (InputView) tells its screen: a text, an expression or a voice
 * recording to send, and the entries of its "more" panel.
 */
public interface InputViewCallBack {

    /** The bar's height changed (the keyboard, the expression area or the panel opened or closed). */
    void onInputViewChange();

    void onFocusChange(boolean hasFocus);

    void onSendContent(String content);

    void onSendEmoji(CustomEmotionListRsp.CustomEmotionBean customEmotionBean);

    void onSendIpEmoji(ExpressionListRsp.ExpressionListEntry expression);

    /** The hold-to-talk button was pressed: recording starts. */
    void clickStarRecord();

    /** Released in place: the recording is sent. */
    void stopRecord();

    /** Released after sliding up: the recording is dropped. */
    void cancelRecord();

    void clickOpenAlbum();

    void clickTakePhoto();

    void clickRedPackt();

    void clickWork();

    void clickCollection();

    void clickGroupKroom();

    void clickInvite();

    void clickLocation();
}
