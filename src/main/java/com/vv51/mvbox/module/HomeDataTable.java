package com.vv51.mvbox.module;

/**
 * The text a voice/video call message shows in the chat, made from the call's
 * {@link MessageConversationBean}: {@link HomeHotTable} on the caller's side,
 * {@link ReceivedConversationText} on the callee's.
 */
public abstract class HomeDataTable {

    protected final MessageConversationBean bean;

    protected HomeDataTable(MessageConversationBean bean) {
        this.bean = bean;
    }

    public abstract String getText();

    protected int getResponseType() {
        return bean == null ? MessageConversationBean.RESPONSE_TYPE_NO_RESPONSE : bean.getResponseType();
    }
}
