package com.vv51.mvbox;

import groupchat.GroupChatDifference;

/** The Mvbox flavour's GroupChatDifference: it changes nothing of the shared code. */
public class MvboxGroupChatDifference implements GroupChatDifference {
}
