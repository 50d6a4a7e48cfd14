package com.vv51.mvbox.society.groupchat;

/** The group chat opened at a message found in the chat history (the date search's target). */
public class SearchHistoryGroupChatActivity extends GroupChatActivity {
}
