package com.vv51.mvbox.chatroom.bean;

/**
 * An update the room server pushes in a client notify (its JSON data): each kind applies it to
 * what it updates.
 */
public abstract class UpdateClientNotifyClientInfo {

    protected final String data;

    public UpdateClientNotifyClientInfo(String data) {
        this.data = data;
    }

    public abstract void updateInfo();
}
