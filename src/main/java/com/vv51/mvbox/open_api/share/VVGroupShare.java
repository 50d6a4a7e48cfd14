/*
 * Hands sharing a strategy's content to a list of group chats entirely to the PcidManager
 * singleton; this class holds no state.
 */
package com.vv51.mvbox.open_api.share;

import com.vv51.mvbox.open_api.sharestrategy.vvfriend.VVBaseShareStrategy;
import com.vv51.mvbox.repository.entities.GroupBaseInfo;

import java.util.List;

import groupchat.PcidManager;

/**
 *
 * 分享到V友群聊
 */
class VVGroupShare {
    void sendShareVVGroup(VVBaseShareStrategy strategy, List<GroupBaseInfo> groups) {
        PcidManager.getInstance().shareToGroups(strategy, groups);
    }
}
