package com.mirato.tg.search.chatroom.model;

import java.io.Serializable;

/**
 * 广播：刷新首页 header
 */
public final class EventRefreshHomeHeader implements Serializable {
}
