/*
 * Gives the messaging threads their names: each constant stores a lowercase suffix and toString
 * returns it with "ms-" in front. For example, CHAT_MESSAGE becomes "ms-chat_message". Suffixes
 * are copied as written, so MESSAGE_VIDEO_HELPER_TRACSCODE yields
 * "ms-message_video_helper_tracscode" while GROUP_VIDEO_HELPER_TRANSCODE yields
 * "ms-group_video_helper_transcode".
 */
package com.vv51.mvbox.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$Message {

    GROUP_MEMBER_MANAGER("group_member_manager"),

    CHAT_MESSAGE_VOICE_INFO("chat_message_voice_info"),

    MESSAGE_RECEIVE_CALLBACK("message_receive_callback"),

    GROUP_CHAT_MESSAGE("group_chat_message"),

    CHAT_MESSAGE("chat_message"),

    VIDEO_BEAUTY("video_beauty"),

    VOICE_CALL_MSG("voice_call_msg"),

    VOICE_CALL_RECEIVE_CALLBACK("voice_call_receive_callback"),

    CALL_REMINDER("call_reminder"),

    USER_REMARK_MANAGER("user_remark_manager"),

    WIDGET_AUTH_CACHE("widget_auth_cache"),

    WIDGET_AUTH_CACHE_REQUEST("widget_auth_cache_request"),

    MESSAGE_SUMMARY_HELP("message_summary_help"),

    MESSAGE_SUMMARY_HELP_READ("message_summary_help_read"),

    MESSAGE_SUMMARY_HELP_READ_SESSION("message_summary_help_read_session"),

    MESSAGE_SUMMARY_MANAGER("message_summary_manager"),

    MESSAGE_SUMMARY_MANAGER_SCHEDULED("message_summary_manager_scheduled"),

    FIND_ADDRESS_BOOK("find_address_book"),

    GROUP_MANAGER("group_manager"),

    SOCIAL_SERVICE_ADAPTER("social_service_adapter"),

    DEFAULT_EXPRESSION("default_expression"),

    CUSTOM_EXPRESSION_DB_HELPER("custom_expression_db_helper"),

    MESSAGE_VIDEO_HELPER("message_video_helper"),

    MESSAGE_VIDEO_HELPER_TRACSCODE("message_video_helper_tracscode"),

    GROUP_VIDEO_HELPER("group_video_helper"),

    GROUP_VIDEO_HELPER_TRANSCODE("group_video_helper_transcode"),

    MESSAGE_CHANNEL_PULL_DATA("message_channel_pull_data");

    private final String threadName;

    ThreadName$Message(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        // The prefix is joined on each call, so the returned string is a new value with the fixed
        // "ms-" start.
        return "ms-" + threadName;
    }
}
